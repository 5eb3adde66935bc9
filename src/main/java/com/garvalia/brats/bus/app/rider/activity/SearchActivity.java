/*
 * Lets the user search route names and landmarks side by side, with recent queries kept as search
 * suggestions. A submitted or picked query goes through performSearch, which shows the results
 * panel, saves the query to history, records it in currentQuery and starts fetchRoutes and
 * fetchLandmarks. Each fetch puts its list into a progress state, then sets one of three states:
 * the spinner, a no-match label or the filled list. Network callbacks compare their own query with
 * currentQuery, so only the newest search can change the screen. The views and adapters set up in
 * onCreate must exist before the menu listeners fire.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.RecentSuggestionsProvider;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.LandmarkSearchAdapter;
import com.garvalia.brats.bus.app.rider.adapter.RouteSearchAdapter;
import com.garvalia.brats.bus.app.rider.model.route.Landmark;
import com.garvalia.brats.bus.app.rider.model.route.LandmarkResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteName;
import com.garvalia.brats.bus.app.rider.model.route.RouteNameResponse;
import com.garvalia.brats.bus.app.rider.services.RouteService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity
{
  /**
   * Holds the activity itself; it is used only for the online checks before each request.
   */
  private Context context;
  private LinearLayout searchResultsPanel;
  private LinearLayout recentSearchResultsPanel;
  private ProgressBar routeProgressBar;
  private RecyclerView routeRecyclerView;
  private TextView routeNoMatch;
  private RouteSearchAdapter routeSearchAdapter;
  /**
   * Root view that every snackbar in this screen is attached to.
   */
  private RelativeLayout searchLayout;
  private ProgressBar landmarkProgressBar;
  private RecyclerView landmarkRecyclerView;
  private TextView landmarkNoMatch;
  private LandmarkSearchAdapter landmarkSearchAdapter;
  private SearchView searchView;
  private MenuItem searchItem;
  /**
   * Writes each performed query to the recent-suggestions provider; the clear-history menu item
   * empties it.
   */
  private SearchRecentSuggestions suggestions;
  /** The query of the latest search; replies to an earlier one are dropped. */
  private String currentQuery;

  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_search_v2 );

    context = this;

    searchLayout = (RelativeLayout) findViewById( R.id.search_view );

    // hide the search result layout
    searchResultsPanel = (LinearLayout) findViewById( R.id.search_results );
    searchResultsPanel.setVisibility( View.GONE );

    // show the recent search results layout
    recentSearchResultsPanel = (LinearLayout) findViewById( R.id.recent_search_results );
    recentSearchResultsPanel.setVisibility( View.VISIBLE );

    routeRecyclerView = (RecyclerView) findViewById( R.id.route_recycler_view );
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
    routeRecyclerView.setLayoutManager( linearLayoutManager );
    routeProgressBar = (ProgressBar) findViewById( R.id.route_progress_bar );
    // Both adapters start with empty lists and later get their data through setRoutes or
    // setLandmarks.
    routeSearchAdapter = new RouteSearchAdapter( new ArrayList<>() );
    routeRecyclerView.setAdapter( routeSearchAdapter );
    routeNoMatch = (TextView) findViewById( R.id.no_route_found );

    landmarkRecyclerView = (RecyclerView) findViewById( R.id.landmark_recycler_view );
    linearLayoutManager = new LinearLayoutManager( this );
    landmarkRecyclerView.setLayoutManager( linearLayoutManager );
    landmarkProgressBar = (ProgressBar) findViewById( R.id.landmark_progress_bar );
    landmarkSearchAdapter = new LandmarkSearchAdapter( new ArrayList<>() );
    landmarkRecyclerView.setAdapter( landmarkSearchAdapter );
    landmarkNoMatch = (TextView) findViewById( R.id.no_landmark_found );
    // The authority and mode must match the ones the suggestions provider was set up with, or
    // saved queries cannot be stored or read back.
    suggestions = new SearchRecentSuggestions( this, RecentSuggestionsProvider.AUTHORITY, RecentSuggestionsProvider.MODE );

    // set title of the action bar search to blank
    final ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled( false );
  }

  @Override
  public boolean onCreateOptionsMenu( Menu menu )
  {

    getMenuInflater().inflate( R.menu.menu, menu );

    searchItem = menu.findItem( R.id.action_search );

    // Retrieve the SearchView and plug it into SearchManager
    final SearchManager searchManager = (SearchManager) getSystemService( Context.SEARCH_SERVICE );
    searchView = (SearchView) MenuItemCompat.getActionView( searchItem );
    searchView.setQueryHint( getResources().getString( R.string.search_hint ) );
    // Opens the search field expanded right away instead of showing only the search icon.
    searchView.setIconified( false );
    // Links the view to this activity's searchable configuration, which supplies the recent-query
    // suggestions shown while typing.
    searchView.setSearchableInfo( searchManager.getSearchableInfo( getComponentName() ) );
    searchView.setOnQueryTextListener( new SearchView.OnQueryTextListener()
    {
      @Override
      public boolean onQueryTextSubmit( String query )
      {
        performSearch( query );
        // Returning true marks the submit as handled, so SearchView does not also fire its default
        // search intent.
        return true;
      }

      @Override
      public boolean onQueryTextChange( String newText )
      {
        // Clearing the text only swaps the panels back. Replies still in flight keep matching
        // currentQuery, so they go on updating the hidden results lists.
        if( newText.length() == 0 )
        {
          searchResultsPanel.setVisibility( View.GONE );
          recentSearchResultsPanel.setVisibility( View.VISIBLE );
        }
        // Returning false leaves the default text handling in place, such as refreshing the
        // suggestion list.
        return false;
      }
    } );
    searchView.setOnSuggestionListener( new SearchView.OnSuggestionListener()
    {
      @Override
      public boolean onSuggestionSelect( int position )
      {
        // Returning true stops SearchView from copying a highlighted suggestion into the field
        // while the user moves through the list.
        return true;
      }

      @Override
      public boolean onSuggestionClick( int position )
      {
        // The adapter item at this position is a suggestions cursor row; its first text column
        // holds the saved query string.
        Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem( position );
        String text = cursor.getString( cursor.getColumnIndex( SearchManager.SUGGEST_COLUMN_TEXT_1 ) );
        // Passing false fills the field without submitting it, so the search runs once, through
        // the explicit performSearch call below.
        searchView.setQuery( text, false );
        performSearch( text );
        return true;
      }
    } );

    MenuItem menuItem = menu.findItem( R.id.action_clear_history );
    menuItem.setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener()
    {
      @Override
      public boolean onMenuItemClick( MenuItem menuItem )
      {
        suggestions.clearHistory();
        return false;
      }
    } );

    return super.onCreateOptionsMenu( menu );
  }

  /**
   * Starts a search for the given query; both result lists are fetched independently, and each
   * sets its own visibility state.
   */
  private void performSearch( String query )
  {
    // show the search result layout
    searchResultsPanel.setVisibility( View.VISIBLE );
    recentSearchResultsPanel.setVisibility( View.GONE );

    // The query is saved before any network check, so searches made while offline still appear in
    // the history.
    suggestions.saveRecentQuery( query, null );
    // Must be set before the fetches start, because their callbacks use this value to decide
    // whether their reply is still wanted.
    currentQuery = query;

    fetchRoutes( query );
    fetchLandmarks( query );
  }

  /**
   * Requests route names for the query and leaves the route section showing exactly one of the
   * progress bar, the no-match label or the list.
   */
  private void fetchRoutes( String query )
  {
    // Resets the route section to the loading state before the outcome is known.
    routeProgressBar.setVisibility( View.VISIBLE );
    routeNoMatch.setVisibility( View.GONE );
    routeRecyclerView.setVisibility( View.GONE );
    if( Utility.isOnline( context ) )
    {
      RouteService.getAllAvailableRouteNames( new Callback<RouteNameResponse>()
      {
        @Override
        public void onResponse( Call<RouteNameResponse> call, Response<RouteNameResponse> response )
        {
          // Drops stale replies. If the user searches "bus" and then "bus 1", a late reply for
          // "bus" sees currentQuery "bus 1" and returns, leaving the newer search's views
          // untouched.
          if( !query.equals( currentQuery ) )
            return;
          if( response.isSuccessful() )
          {
            List<RouteName> routes = response.body().getData().getItems();
            // An empty item list counts as no match and shows the label without a snackbar.
            if( routes.size() == 0 )
            {
              routeProgressBar.setVisibility( View.GONE );
              routeNoMatch.setVisibility( View.VISIBLE );
              routeRecyclerView.setVisibility( View.GONE );
            }
            else
            {
              routeProgressBar.setVisibility( View.GONE );
              routeNoMatch.setVisibility( View.GONE );
              routeRecyclerView.setVisibility( View.VISIBLE );

              // The adapter gets the new list and a full redraw, replacing whatever an earlier
              // search showed.
              routeSearchAdapter.setRoutes( routes );
              routeSearchAdapter.notifyDataSetChanged();

            }
          }
          else
          {
            // A non-success HTTP status is treated like no match, but it also raises a snackbar.
            routeProgressBar.setVisibility( View.GONE );
            routeNoMatch.setVisibility( View.VISIBLE );
            routeRecyclerView.setVisibility( View.GONE );
            Snackbar.make( searchLayout, R.string.no_route_name, Snackbar.LENGTH_LONG ).show();
          }
        }

        @Override
        public void onFailure( Call<RouteNameResponse> call, Throwable t )
        {
          if( !query.equals( currentQuery ) )
            return;
          routeProgressBar.setVisibility( View.GONE );
          routeNoMatch.setVisibility( View.VISIBLE );
          routeRecyclerView.setVisibility( View.GONE );
          Snackbar.make( searchLayout, R.string.no_route_name, Snackbar.LENGTH_LONG ).show();
        }
      }, query, "" );
    }
    else
    {
      // Offline, no request is sent and the section goes straight to the no-match state.
      // currentQuery was still updated, so replies to any earlier search are ignored.
      routeProgressBar.setVisibility( View.GONE );
      routeNoMatch.setVisibility( View.VISIBLE );
      routeRecyclerView.setVisibility( View.GONE );
      Snackbar.make( searchLayout, R.string.no_network, Snackbar.LENGTH_LONG ).show();
    }
  }

  /**
   * Same flow as fetchRoutes, but it drives the landmark views and adapter, and both error paths
   * use the no-landmark string as the snackbar text.
   */
  private void fetchLandmarks( String query )
  {
    landmarkProgressBar.setVisibility( View.VISIBLE );
    landmarkNoMatch.setVisibility( View.GONE );
    landmarkRecyclerView.setVisibility( View.GONE );
    if( Utility.isOnline( context ) )
    {
      RouteService.getAllAvailableLandmarks( new Callback<LandmarkResponse>()
      {
        @Override
        public void onResponse( Call<LandmarkResponse> call, Response<LandmarkResponse> response )
        {
          // Uses the same currentQuery check as the route callbacks, so landmark results from an
          // outdated search are discarded.
          if( !query.equals( currentQuery ) )
            return;
          if( response.isSuccessful() )
          {
            List<Landmark> landmarks = response.body().getData().getItems();
            if( landmarks.size() == 0 )
            {
              landmarkProgressBar.setVisibility( View.GONE );
              landmarkNoMatch.setVisibility( View.VISIBLE );
              landmarkRecyclerView.setVisibility( View.GONE );
            }
            else
            {
              landmarkProgressBar.setVisibility( View.GONE );
              landmarkNoMatch.setVisibility( View.GONE );
              landmarkRecyclerView.setVisibility( View.VISIBLE );

              landmarkSearchAdapter.setLandmarks( landmarks );
              landmarkSearchAdapter.notifyDataSetChanged();

            }
          }
          else
          {
            landmarkProgressBar.setVisibility( View.GONE );
            landmarkNoMatch.setVisibility( View.VISIBLE );
            landmarkRecyclerView.setVisibility( View.GONE );
            Snackbar.make( searchLayout, R.string.no_landmark_found, Snackbar.LENGTH_LONG ).show();
          }
        }

        @Override
        public void onFailure( Call<LandmarkResponse> call, Throwable t )
        {
          if( !query.equals( currentQuery ) )
            return;
          landmarkProgressBar.setVisibility( View.GONE );
          landmarkNoMatch.setVisibility( View.VISIBLE );
          landmarkRecyclerView.setVisibility( View.GONE );
          Snackbar.make( searchLayout, R.string.no_landmark_found, Snackbar.LENGTH_LONG ).show();
        }
      }, query, "MY" );
    }
    else
    {
      landmarkProgressBar.setVisibility( View.GONE );
      landmarkNoMatch.setVisibility( View.VISIBLE );
      landmarkRecyclerView.setVisibility( View.GONE );
      Snackbar.make( searchLayout, R.string.no_network, Snackbar.LENGTH_LONG ).show();
    }
  }
}
