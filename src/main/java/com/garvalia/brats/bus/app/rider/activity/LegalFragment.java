package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garvalia.brats.bus.app.rider.R;

import us.feras.mdv.MarkdownView;

/**
 * Shows one Markdown file from the app assets. The path must be set through newInstance before the
 * view is created.
 */
public class LegalFragment extends Fragment {

    private String url;
    private Context context;

    /**
     * The constructor for this particular fragment. Parameters are passed in through newInstance, so this needs
     * to be empty with no params
     */
    public LegalFragment() {
        // Instance is blank as we are not passing in any parameters
    }

    /**
     * Static method to be used by activity to spawn a new instance of this fragment and passing all necessary parameters
     * into the fragment.
     *
     * @param context   the context of the activity
     * @param url       the url of the markdown file to show
     * @return          a new instance of the fragment itself
     */
    public static LegalFragment newInstance(Context context, String url) {
        // Values go in through setters and the arguments, since the no-argument constructor has to
        // stay empty; the arguments keep the path when the system recreates the fragment.
        LegalFragment fragment = new LegalFragment();
        fragment.setContext(context);
        fragment.setUrl(url);
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_legal_content, container, false);
        url = getArguments().getString("URL");
        MarkdownView markdownView = view.findViewById(R.id.markdownView);
        markdownView.loadMarkdownFile(url);
        return view;
    }
}
