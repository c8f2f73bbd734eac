/*
 * Shows a fixed set of five testimonial images in a vertically scrolling list, with the toolbar's
 * drawer button hidden and a back button shown in its place. onCreate fills the image list, passes
 * it to the adapter, and sets up a reversed layout with a slide-in animator. Leaving by the system
 * back key or by the toolbar button lands on Dashboard.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import java.util.ArrayList;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.TestimonialImageAdapter;

public class TestimonialActivity extends AppCompatActivity {
    ImageButton toolButton;
    ImageButton backButton;
    TextView titleText;
    RecyclerView recyclerView;
    TestimonialImageAdapter adapter;
    /**
     * Drawable resource ids in display order, filled once in onCreate before the adapter is
     * created from them.
     */
    ArrayList<Integer> images = new ArrayList<Integer>();

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then Dashboard is started explicitly and this screen
        // finished, so back always leads to the dashboard rather than to whatever screen opened
        // this one.
        super.onBackPressed();
        Intent dashboard = new Intent(TestimonialActivity.this, Dashboard.class);
        startActivity(dashboard);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimonial);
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
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        titleText.setText("Unity Circle");

        images.add(R.drawable.first_t);
        images.add(R.drawable.second_t);
        images.add(R.drawable.third_t);
        images.add(R.drawable.fourth_t);
        images.add(R.drawable.fifth_t);

        // A tension of 20 makes each item overshoot its resting place far more than the
        // interpolator's default before settling as it slides up.
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(20));
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_test);
        adapter = new TestimonialImageAdapter(this, images);
        // The third argument reverses the layout, so item 0 sits at the bottom and later images
        // stack upward.
        LinearLayoutManager layoutManager = new LinearLayoutManager(TestimonialActivity.this,LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set and places index 2, the middle of the five images, 10
        // pixels from the start edge, which in this reversed layout is the bottom.
        layoutManager.scrollToPositionWithOffset(2, 10);
    }
}
