/*
 * Change-password form inside UserSettingsActivity. A button click checks the old, new and
 * confirmation fields in order and flags only the first problem. If all checks pass, performUpdate
 * sends the request with the form hidden behind a progress bar, and every outcome reports through
 * a snackbar on the host activity's view. The context given through newInstance is cast to
 * UserSettingsActivity in every reply path, so it must be that activity.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.security.PasswordUpdateResponse;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserChangePasswordFragment extends Fragment
{
  private EditText oldPasswordView;
  private EditText newPasswordView;
  private EditText confirmNewPasswordView;
  private Button updateButton;
  /**
   * Set only through newInstance or setContext, not from fragment attachment; the online check and
   * every host-activity cast use it.
   */
  private Context context;
  private ScrollView contentView;
  private ProgressBar progressBar;

  public UserChangePasswordFragment()
  {
  }

  /**
   * Build the fragment through this factory so the context is set before the button can be
   * pressed.
   */
  public static UserChangePasswordFragment newInstance( Context context )
  {
    UserChangePasswordFragment fragment = new UserChangePasswordFragment();
    fragment.setContext( context );
    return fragment;
  }

  public void setContext( Context context )
  {
    this.context = context;
  }

  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
  {
    View view = inflater.inflate( R.layout.fragment_change_password, container, false );
    progressBar = view.findViewById( R.id.progress_bar );
    contentView = view.findViewById( R.id.content_layout );
    oldPasswordView = view.findViewById( R.id.old_password );
    newPasswordView = view.findViewById( R.id.new_password );
    confirmNewPasswordView = view.findViewById( R.id.confirm_new_password );
    setupUpdateButton( view );
    return view;
  }

  private void setupUpdateButton( View view )
  {
    updateButton = view.findViewById( R.id.update_password_button );
    updateButton.setOnClickListener( new View.OnClickListener()
    {
      @Override
      public void onClick( View view )
      {
        String oldPassword = oldPasswordView.getText().toString();
        String newPassword = newPasswordView.getText().toString();
        String confirmNewPassword = confirmNewPasswordView.getText().toString();

        boolean cancel = false;
        // Holds the field that gets focus when validation fails; it is set whenever cancel becomes
        // true.
        View focusView = null;

        // The else-if chain flags one field per click. With the old password filled and both new
        // fields empty, only the new-password field shows an error.
        if( TextUtils.isEmpty( oldPassword ) )
        {
          oldPasswordView.setError( getString( R.string.error_field_required ) );
          focusView = oldPasswordView;
          cancel = true;
        }
        else if( TextUtils.isEmpty( newPassword ) )
        {
          newPasswordView.setError( getString( R.string.error_field_required ) );
          focusView = newPasswordView;
          cancel = true;
        }
        else if( TextUtils.isEmpty( confirmNewPassword ) )
        {
          confirmNewPasswordView.setError( getString( R.string.error_field_required ) );
          focusView = confirmNewPasswordView;
          cancel = true;
        }
        else if( !newPassword.equals( confirmNewPassword ) )
        {
          confirmNewPasswordView.setError( getString( R.string.error_passwords_not_same ) );
          focusView = confirmNewPasswordView;
          cancel = true;
        }

        if( cancel )
        {
          // There was an error; don't attempt update and focus the first
          // form field with an error.
          focusView.requestFocus();
        }
        else
        {
          performUpdate( oldPassword, newPassword );
        }
      }
    } );
  }

  private void performUpdate( String oldPassword, String newPassword )
  {
    // Hides the form while the request runs; every branch below calls showProgress(false) before
    // reporting.
    showProgress( true );
    if( Utility.isOnline( context ) )
    {
      AuthenticationService.updatePassword( new Callback<PasswordUpdateResponse>()
      {
        @Override
        public void onResponse( Call<PasswordUpdateResponse> call, Response<PasswordUpdateResponse> response )
        {
          showProgress( false );
          if( response.isSuccessful() )
          {
            ( (UserSettingsActivity) context ).handleBackPressed();
            Snackbar.make( ( (UserSettingsActivity) context ).findViewById( R.id.user_settings_activity_view ), R.string.update_password_successful, Snackbar.LENGTH_LONG ).show();
          }
          else
          {
            // Only a 400 reply gets its body parsed for a server message. For example, an error
            // list whose first entry has a message shows that message, and an empty list falls
            // back to the generic failure string.
            if( response.code() == HttpURLConnection.HTTP_BAD_REQUEST )
            {
              Gson gson = new GsonBuilder().create();
              com.garvalia.brats.bus.app.rider.model.security.Error mError = new com.garvalia.brats.bus.app.rider.model.security.Error();
              try
              {
                // If reading the body throws, mError stays the empty instance created above.
                mError = gson.fromJson( response.errorBody().string(), com.garvalia.brats.bus.app.rider.model.security.Error.class );
              }
              catch( IOException e )
              {
              }

              String errorMessage = mError != null && mError.getError().getErrors().length > 0 ? mError.getError().getErrors()[0].getMessage() : getString( R.string.update_password_unsuccessful );

              Snackbar.make( ( (UserSettingsActivity) context ).findViewById( R.id.user_settings_activity_view ), errorMessage, Snackbar.LENGTH_LONG ).show();
            }
            else
            {
              Snackbar.make( ( (UserSettingsActivity) context ).findViewById( R.id.user_settings_activity_view ), R.string.update_password_unsuccessful, Snackbar.LENGTH_LONG ).show();
            }
          }
        }

        @Override
        public void onFailure( Call<PasswordUpdateResponse> call, Throwable t )
        {
          showProgress( false );
          Snackbar.make( ( (UserSettingsActivity) context ).findViewById( R.id.user_settings_activity_view ), R.string.update_password_unsuccessful, Snackbar.LENGTH_LONG ).show();
        }
      }, oldPassword, newPassword );
    }
    else
    {
      showProgress( false );
      Snackbar.make( ( (UserSettingsActivity) context ).findViewById( R.id.user_settings_activity_view ), R.string.no_network, Snackbar.LENGTH_LONG ).show();
    }
  }

  /**
   * Shows either the progress bar or the form content, never both.
   */
  private void showProgress( final boolean show )
  {
    if( show )
    {
      progressBar.setVisibility( View.VISIBLE );
      contentView.setVisibility( View.GONE );
    }
    else
    {
      progressBar.setVisibility( View.GONE );
      contentView.setVisibility( View.VISIBLE );
    }
  }
}
