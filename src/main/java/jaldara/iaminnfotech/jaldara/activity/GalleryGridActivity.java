/*
 * Shows a three-column grid of ten fixed photos under the caption passed in by GalleryActivity.
 * The caption only sets the header text, and the same ten images load whichever album was chosen.
 * Back starts GalleryActivity again and closes this screen, because the launching screen finished
 * itself when it opened this one.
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
import jaldara.iaminnfotech.jaldara.adapter.GalleryGridAdapter;
import jaldara.iaminnfotech.jaldara.entity.GalleryImage;

public class GalleryGridActivity extends AppCompatActivity {
    ImageButton toolButton,backButton;
    RecyclerView recyclerView;
    GalleryGridAdapter adapter;
    TextView toolbarTitle;
    TextView captionView;
    String caption;
    ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();

    /**
     * GalleryActivity is restarted explicitly because it called finish() when it opened this
     * screen, so default back alone would not return to it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(this, GalleryActivity.class);
        startActivity(i);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallerygrid_);
        // The starting Intent must carry extras, as GalleryActivity's does. A missing "caption"
        // key gives null, which shows as empty header text.
        caption=getIntent().getExtras().getString("caption");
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
        captionView=(TextView) findViewById(R.id.txtCaption);
        toolbarTitle.setText("Members Association");
        captionView.setText(caption);
        // Ten entries in fixed order, and the captions repeat every five, so positions 0 and 5
        // share a caption.
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/1.JPG", "Sepetember 2017"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/2.JPG", "Eid 2016"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/3.JPG", "Sneh Milan 2018"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/4.JPG", "Price Distribution 2018"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/5.JPG", "Young Comittee meeting"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/6.JPG", "Sepetember 2017"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/7.JPG", "Eid 2016"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/8.JPG", "Sneh Milan 2018"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/9.JPG", "Price Distribution 2018"));
        items.add(new GalleryImage("http://gallery.example/demo/media_api/images/10.JPG", "Young Comittee meeting"));
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(20f));
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_test);

        adapter = new GalleryGridAdapter(this, items);
        // Three columns, so the ten items make four rows with one photo in the last (3+3+3+1).
        GridLayoutManager gridlayout  = new GridLayoutManager(GalleryGridActivity.this, 3);

        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        recyclerView.setLayoutManager(gridlayout);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);

    }
}
