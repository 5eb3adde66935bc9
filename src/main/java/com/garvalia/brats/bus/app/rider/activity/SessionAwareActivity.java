/*
 * Base activity that checks the stored login token each time a subclass is created and again on
 * every resume. A state code from NetworkInterface decides what happens: code 2 signs out at once,
 * and 1 or 3 start a token refresh when the device is online. A refresh that succeeds stores the
 * new token. A refresh that fails or gets an error reply clears the token and signs out through
 * signOut, which restarts the app at GateActivity.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.security.SecurityToken;
import com.garvalia.brats.bus.app.rider.security.OAuth2Token;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionAwareActivity extends AppCompatActivity
{
  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    // The check runs before the framework's onCreate, so the sign-out decision starts before the
    // base activity setup.
    validateToken();
    super.onCreate( savedInstanceState );
  }

  @Override
  protected void onResume()
  {
    validateToken();
    super.onResume();
  }

  private void validateToken()
  {
    // Any state other than 1, 2 or 3 leaves the session alone.
    int tokenState = NetworkInterface.getInstance().getTokenState( getApplicationContext() );
    if( tokenState == 2 )
    {
      signOut();
    }
    else if( tokenState == 1 || tokenState == 3 )
    {
      // When offline, neither a refresh nor a sign-out happens; the next resume checks again.
      if( Utility.isOnline( this ) )
      {
        OAuth2Token oAuth2Token = NetworkInterface.getInstance().retrieveTokenFromStorage( getApplicationContext() );
        // Sends the stored refresh token. The reply arrives later through this callback, after
        // onCreate or onResume has already returned.
        AuthenticationService.refreshToken( new Callback<SecurityToken>()
        {
          @Override
          public void onResponse( Call<SecurityToken> call, Response<SecurityToken> response )
          {
            if( response.isSuccessful() )
            {
              SecurityToken securityToken = response.body();
              NetworkInterface.getInstance().saveToken( securityToken, getApplicationContext() );
              // Saves the new token first and then tells NetworkInterface to refresh, so it works
              // from the stored token.
              NetworkInterface.getInstance().refreshToken( getApplicationContext() );
            }
            else
            {
              NetworkInterface.getInstance().clearToken( getApplicationContext() );
              signOut();
            }
          }

          @Override
          public void onFailure( Call<SecurityToken> call, Throwable t )
          {
            NetworkInterface.getInstance().clearToken( getApplicationContext() );
            signOut();
          }
        }, oAuth2Token.getRefreshToken() );
      }
    }
  }

  /**
   * Closes this screen and opens GateActivity as the only activity in a fresh task, because the
   * flags clear the existing task. This activity's class is passed as TARGET_ACTIVITY. Subclasses
   * may call this too.
   */
  protected void signOut()
  {
    finish();
    Intent intent = new Intent( this, GateActivity.class );
    intent.putExtra( "TARGET_ACTIVITY", getClass() );
    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
    startActivity( intent );
  }
}
