/*
 * Shows a two-column grid of album covers built from a fixed list of two image URLs with captions.
 * Tapping a cover opens GalleryGridActivity with that cover's caption as the "caption" extra and
 * finishes this screen. Back from the grid starts this screen again, and back from here starts
 * Dashboard. The list is filled in onCreate, so each new instance builds it afresh.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import java.util.ArrayList;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.GalleryAdapter;
import jaldara.iaminnfotech.jaldara.callback.AdapterCallbacks;
import jaldara.iaminnfotech.jaldara.entity.GalleryImage;

public class GalleryActivity extends AppCompatActivity {
    ImageButton toolButton,backButton;
    RecyclerView recyclerView;
    GalleryAdapter adapter;
    TextView toolbarTitle;
    /**
     * Holds the covers in display order, and the adapter receives this list in onCreate.
     */
    ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();

    @Override
    public void onBackPressed() {
        // Default back finishes this screen first, then Dashboard is started in its place.
        super.onBackPressed();
        Intent i=new Intent(this, Dashboard.class);
        startActivity(i);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle= (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("Members Association");
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/1.JPG", "Sneh Milan"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/2.JPG", "Price Distribution 2018"));
        // An OvershootInterpolator with tension 20 makes each item slide past its final place
        // before settling back.
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(20f));
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_test);

        AdapterCallbacks.GalleryItemClickListener galleryItemClickListener = (view, position, caption) -> {
            Intent intent = null;
            switch (caption) {
                case "Sneh Milan":
                    intent = new Intent(this, GalleryGridActivity.class);
                    break;
                case "Price Distribution 2018":
                    intent = new Intent(this, GalleryGridActivity.class);
                    break;
                default:
                    return;
            }
            intent.putExtra("caption", caption);
            startActivity(intent);
            finish();
        };

        // This is the listener the adapter receives. Every caption opens the same grid screen with
        // the caption passed along, and finish() removes this screen, which is why the grid
        // restarts it on back.
        adapter = new GalleryAdapter(this, items,new AdapterCallbacks.GalleryItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String caption) {

                Intent i = new Intent(GalleryActivity.this, GalleryGridActivity.class);
                i.putExtra("caption", caption);
                startActivity(i);
                finish();

            }
        });
        // Two columns, so the two covers fill a single row.
        GridLayoutManager gridlayout  = new GridLayoutManager(GalleryActivity.this, 2);

        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        recyclerView.setLayoutManager(gridlayout);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);

    }
}
