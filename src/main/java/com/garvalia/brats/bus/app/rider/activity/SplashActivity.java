/*
 * Launch screen that makes the first routing decision. It installs the Play services security
 * provider, then runs ForceUpdateChecker, which answers through either onUpdateNeeded or
 * onUpdateNotNeeded. With no update needed, a first start opens the intro for a result, and later
 * starts go straight to startMainActivity. The intro result sets or keeps the first-start flag.
 * startMainActivity opens the saved favourite bus stop when location permission is granted and a
 * favourite is stored; otherwise it opens HomeActivity, and in both cases it closes the splash
 * screen.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.garvalia.brats.bus.app.rider.ForceUpdateChecker;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.services.SharedPreferencesUtil;

/**
 * App launch activity
 */
public class SplashActivity extends AppCompatActivity implements ForceUpdateChecker.OnUpdateNeededListener
{

  /**
   * The flag is read with a default of true, so a launch with no stored value counts as a first
   * start.
   */
  public static final String PREF_KEY_FIRST_START = "pref_first_start";
  /**
   * Request code that onActivityResult uses to recognise the intro's reply.
   */
  public static final int REQUEST_CODE_INTRO = 1;

  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );

    try
    {
      // Both Play services exceptions are caught, so the launch goes on to the update check either
      // way.
      ProviderInstaller.installIfNeeded( this );
    }
    catch( GooglePlayServicesRepairableException e )
    {
    }
    catch( GooglePlayServicesNotAvailableException e )
    {
    }

    // The outcome comes back through one of the two listener methods below, not as a return value.
    ForceUpdateChecker.with( this ).onUpdateNeeded( this ).check();
  }

  @Override
  public void onUpdateNotNeeded()
  {
    boolean isFirstStart = PreferenceManager.getDefaultSharedPreferences( this ).getBoolean( PREF_KEY_FIRST_START, true );
    if( isFirstStart )
    {
      Intent startIntro = new Intent( this, IntroWithRegistrationActivity.class );
      // SINGLE_TOP keeps a second intro from being stacked if one is already on top.
      startIntro.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
      startActivityForResult( startIntro, REQUEST_CODE_INTRO );
    }
    else
    {
      startMainActivity();
    }
  }

  @Override
  public void onUpdateNeeded( final String updateUrl )
  {
    // Choosing "Update" opens the store link, and "No, thanks" closes the splash screen, so
    // neither choice continues into the app.
    AlertDialog dialog = new AlertDialog.Builder( this )
            .setTitle( "New version available" )
            .setMessage( "Please, update app to new version to continue using." )
            .setPositiveButton( "Update",
                    new DialogInterface.OnClickListener()
                    {
                      @Override
                      public void onClick( DialogInterface dialog, int which )
                      {
                        redirectStore( updateUrl );
                      }
                    } )
            .setNegativeButton( "No, thanks",
                    new DialogInterface.OnClickListener()
                    {
                      @Override
                      public void onClick( DialogInterface dialog, int which )
                      {
                        finish();
                      }
                    } ).create();
    dialog.show();
  }

  @Override
  protected void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    super.onActivityResult( requestCode, resultCode, data );
    // Only the intro's reply is handled here. RESULT_OK marks the first start as done and
    // continues into the app. Any other result, such as backing out, keeps the flag true and
    // closes, so the intro appears again on the next launch.
    if( requestCode == REQUEST_CODE_INTRO )
    {
      if( resultCode == RESULT_OK )
      {
        PreferenceManager.getDefaultSharedPreferences( this )
                .edit()
                .putBoolean( PREF_KEY_FIRST_START, false )
                .apply();
        startMainActivity();
      }
      else
      {
        PreferenceManager.getDefaultSharedPreferences( this )
                .edit()
                .putBoolean( PREF_KEY_FIRST_START, true )
                .apply();
        finish();
      }
    }
  }

  private void startMainActivity()
  {
    // Returns true only when it has already started the bus stop tracker, in which case
    // HomeActivity is skipped.
    if( !launchFavouriteRouteBusStopIfPresent( getApplicationContext() ) )
    {
      Intent intent = new Intent( this, HomeActivity.class );
      startActivity( intent );
    }
    // Called in both cases so the splash screen does not stay on the back stack.
    finish();
  }

  private void redirectStore( String updateUrl )
  {
    final Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( updateUrl ) );
    // NEW_TASK opens the store or browser in its own task, apart from this app.
    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    startActivity( intent );
  }

  private boolean launchFavouriteRouteBusStopIfPresent( Context context )
  {
    // Without fine location permission the favourite is skipped and HomeActivity opens instead.
    if( ContextCompat.checkSelfPermission( this, Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED )
    {
      return false;
    }
    String favouriteRouteCode = SharedPreferencesUtil.get( context, getString( R.string.shared_preferences_file ), getString( R.string.shared_preferences_fav_route ) );
    String favouriteRouteName = SharedPreferencesUtil.get( context, getString( R.string.shared_preferences_file ), getString( R.string.shared_preferences_fav_route_name ) );
    String favouriteRouteDesc = SharedPreferencesUtil.get( context, getString( R.string.shared_preferences_file ), getString( R.string.shared_preferences_fav_route_desc ) );
    String favouriteBusStopNumber = SharedPreferencesUtil.get( context, getString( R.string.shared_preferences_file ), getString( R.string.shared_preferences_fav_bus_stop ) );
    String favouriteBusStopName = SharedPreferencesUtil.get( context, getString( R.string.shared_preferences_file ), getString( R.string.shared_preferences_fav_bus_stop_name ) );
    // Only the route code and the stop number are required; the name and description values are
    // passed on as extras even if they were not stored.
    if( favouriteRouteCode != null && favouriteBusStopNumber != null )
    {
      Intent intent = new Intent( context, BusStopTrackActivity.class );
      intent.putExtra( "ROUTE_CODE", favouriteRouteCode );
      intent.putExtra( "ROUTE_NAME", favouriteRouteName );
      intent.putExtra( "ROUTE_DESC", favouriteRouteDesc );
      intent.putExtra( "BUS_STOP_NUMBER", favouriteBusStopNumber );
      intent.putExtra( "BUS_STOP_NAME", favouriteBusStopName );
      // The favourite marker carries the same stop number as BUS_STOP_NUMBER.
      intent.putExtra( "FAV_BUS_STOP", favouriteBusStopNumber );
      intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
      intent.setAction( Intent.ACTION_SEARCH );
      startActivity( intent );
      return true;
    }
    return false;
  }
}
