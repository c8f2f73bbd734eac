/*
 * Runs the app's home screen. After the layout is inflated it binds the side drawer and shows or
 * hides the account entries by login state. It wires each drawer entry, card and shortcut to the
 * screen it opens, and fills two reversed horizontal lists from drawable ids. In the background it
 * starts three Retrofit requests whose replies fill the public static cities, professions and
 * studies arrays, and it registers the stored messaging key only while App.isActive is set. A
 * Handler re-posts a runnable every two seconds that cross-fades the header image through a fixed
 * URL list until onDestroy clears the handler's queue.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.ImageSliderAdapter;
import jaldara.iaminnfotech.jaldara.adapter.SliderAdapter;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.callback.AdapterCallbacks;
import jaldara.iaminnfotech.jaldara.model.AreaItem;
import jaldara.iaminnfotech.jaldara.model.CityResponse;
import jaldara.iaminnfotech.jaldara.model.ProfessionItem;
import jaldara.iaminnfotech.jaldara.model.ProfessionResponse;
import jaldara.iaminnfotech.jaldara.model.StudyItem;
import jaldara.iaminnfotech.jaldara.model.StudyResponse;
import jaldara.iaminnfotech.jaldara.utils.App;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;

/**
 * Implements the item-click interface, but each list here gets its own anonymous listener, so the
 * class-level callback has nothing to do.
 */
public class Dashboard extends AppCompatActivity implements AdapterCallbacks.OnItemClickListener {
    private TextView toolbarProfile;
    private TextView toolbarChangePassword;
    private TextView toolbarAddSubMember;
    /**
     * Adapter for the shortcut list; the positions it reports are what the switch in onCreate maps
     * to screens.
     */
    SliderAdapter dashboardAdapter;

    ImageSliderAdapter testimonialAdapter;
    /**
     * Entries are added in the same order as the cases of the shortcut click switch (0 jobs, 1
     * membership, 2 donation, through 8 gallery), so the list and the switch must be changed
     * together.
     */
    ArrayList<Integer> drawableIds = new ArrayList<>();

    /**
     * Images for the testimonial list, handed to its adapter in onCreate.
     */
    ArrayList<Integer> testimonialDrawableIds = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    ImageView mainImage;
    Handler handler;
    int initialPosition;
    TextView toolbarTitle;
    TextView toolbarHome;
    TextView toolbarDonation;
    TextView toolbarAboutJaldara;
    TextView toolbarJaldaraActivity;
    TextView toolbarCommitteeMember;
    TextView toolbarTestimonial;
    TextView toolbarContactUs;
    TextView toolbarFeedback;
    TextView toolbarLogin;
    ImageButton drawerToolButton;
    CardView committeeCard;
    CardView youngCommitteeCard;
    CardView newsCard;
    ImageButton drawerRightButton;
    /**
     * Editor on the app's private preference file named JALDARA, opened in onCreate.
     */
    SharedPreferences.Editor prefsEditor;
    private DuoDrawerLayout drawerLayout;
    LinearLayout logoutLayout;
    RecyclerView recyclerView;
    RecyclerView testimonialRecyclerView;
    /**
     * Header images the rotation runnable steps through; its length sets where the index wraps
     * back to zero.
     */
    String[] sliderImageUrls = {"http://images.example/demo/app_api/images/1donations.jpg",
            "http://images.example/demo/app_api/images/2Health.jpg",
            "http://images.example/demo/app_api/images/3Business.jpg",
            "http://images.example/demo/app_api/images/4Educational-Help.jpg",
            "http://images.example/demo/app_api/images/5inspiration.jpg"};
    View searchClickView;
    /**
     * Filled asynchronously by the load methods. They stay null until the first successful reply,
     * and each later reply replaces the whole array rather than adding to it. Being static, they
     * outlive this activity and are shared by every instance of it.
     */
    public static String[] cities;
    public static String[] professions;
    public static String[] studies;
    /**
     * Fades the view out. When that animation ends, it asks Picasso to load the new URL into the
     * view, resized with fit to the view's bounds, and starts the fade-in. Both animations are
     * loaded fresh on each call, so overlapping calls do not share listener state.
     */
    public static void crossFadeImage(Context ctx, final ImageView img, final String imgUrl) {
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(ctx, R.anim.fade_out);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Set the 'new' image before fading in
                Picasso.get().load(imgUrl).fit().into(img);
                // The fade-in listener does nothing, and the fade-in starts as soon as the load is
                // requested, without waiting for the image to arrive.
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                img.startAnimation(fadeInAnimation);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starting the fade-out is what drives the rest of the chain, through its end callback.
        img.startAnimation(fadeOutAnimation);
    }

    /**
     * Requests the city list and stores each item's native name in cities, index for index.
     */
    private void loadCities() {
        try {
            // With no network the call is never made and cities keeps whatever value it
            // had before.
            if (!AppUtils.isNetworkAvailable(this)) return;

            // enqueue returns at once and the reply comes later on a callback, which Retrofit
            // delivers on the main thread on Android. So the surrounding try only catches errors
            // raised while building or queueing the call, not ones inside onResponse.
            Call<CityResponse> call = ApiClient.getService().getCities();
            call.enqueue(new Callback<CityResponse>() {
                @Override
                public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    // An unsuccessful status such as 404 or 500 is logged above and skipped here,
                    // which leaves cities at its previous value.
                    if (response.isSuccessful()) {
                        Log.e("DashboardActivity", "onResponse: " + response);
                        List<AreaItem> areaItems = response.body().getItems();
                        // The array is sized to the item count, so an empty item list gives an
                        // empty array rather than null; three areas, for example, give an array of
                        // length 3 filled at 0, 1 and 2.
                        cities = new String[response.body().getItems().size()];
                        for (int i = 0; i < areaItems.size(); i++) {
                            cities[i] = areaItems.get(i).getNativeName();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CityResponse> call, Throwable t) {
                    // Failures such as no connection or an unreadable body are only logged, and
                    // cities is left unchanged.
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as loadCities, but for the profession list: professions is filled with each item's
     * profession name, and a failed or unsuccessful call leaves the array as it was.
     */
    private void loadProfessions() {
        try {
            if (!AppUtils.isNetworkAvailable(this)) return;

            Call<ProfessionResponse> call = ApiClient.getService().getProfessions();
            call.enqueue(new Callback<ProfessionResponse>() {
                @Override
                public void onResponse(Call<ProfessionResponse> call, Response<ProfessionResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        Log.e("DashboardActivity", "onResponse: " + response);
                        List<ProfessionItem> profession = response.body().getItems();
                        professions = new String[response.body().getItems().size()];
                        for (int i = 0; i < profession.size(); i++) {
                            professions[i] = profession.get(i).getProfessionName();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfessionResponse> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow for qualifications: studies is filled with each item's study text.
     */
    private void loadStudies() {
        try {
            if (!AppUtils.isNetworkAvailable(this)) return;

            Call<StudyResponse> call = ApiClient.getService().getQualifications();
            call.enqueue(new Callback<StudyResponse>() {
                @Override
                public void onResponse(Call<StudyResponse> call, Response<StudyResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        Log.e("DashboardActivity", "onResponse: " + response);
                        List<StudyItem> studyItems = response.body().getItems();
                        studies = new String[response.body().getItems().size()];
                        for (int i = 0; i < studyItems.size(); i++) {
                            studies[i] = studyItems.get(i).getStudy();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudyResponse> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        // Item clicks are handled by the listener passed to the adapter
    }
    /**
     * Binds the drawer and its entries, so it has to run after setContentView or every lookup
     * returns null. When logged in, the password, sub-member and profile entries are shown and the
     * login entry reads Logout. Otherwise those three are removed from layout and the entry offers
     * login or registration.
     */
    public void initViews(){
        drawerLayout = (DuoDrawerLayout)findViewById(R.id.drawer);
        logoutLayout = (LinearLayout)findViewById(R.id.logout_layout);
        toolbarHome = (TextView)findViewById(R.id.toolbar_home);
        toolbarDonation  = (TextView)findViewById(R.id.toolbar_donation);
        toolbarAboutJaldara = (TextView)findViewById(R.id.toolbar_about_jaldara);
        toolbarJaldaraActivity = (TextView)findViewById(R.id.toolbar_jaldara_activity);
        toolbarCommitteeMember = (TextView)findViewById(R.id.toolbar_commitee_member);
        toolbarTestimonial = (TextView)findViewById(R.id.toolbar_testimonial);
        toolbarContactUs = (TextView)findViewById(R.id.toolbar_contact_us);
        toolbarFeedback = (TextView)findViewById(R.id.toolbar_feedback);
        toolbarLogin = (TextView)findViewById(R.id.toolbar_login);
        toolbarChangePassword = (TextView)findViewById(R.id.toolbar_changepassword);
        toolbarAddSubMember = (TextView)findViewById(R.id.toolbar_addSubMember);
        toolbarProfile = (TextView)findViewById(R.id.toolbar_profile);

        if(SessionManager.isLoggedIn()){
            toolbarChangePassword.setVisibility(View.VISIBLE);
            toolbarAddSubMember.setVisibility(View.VISIBLE);
            toolbarProfile.setVisibility(View.VISIBLE);
            toolbarLogin.setText("Logout");
        }
        else{
            toolbarChangePassword.setVisibility(View.GONE);
            toolbarAddSubMember.setVisibility(View.GONE);
            toolbarProfile.setVisibility(View.GONE);
            toolbarLogin.setText("Login\\Register");
        }


    }

    /**
     * Runs the default back handling and then opens the device home screen as a new task. Back
     * from the dashboard therefore sends the user to the launcher rather than to an earlier screen
     * of the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_deshboard_new);
        toolbarTitle = (TextView)findViewById(R.id.toolbar_title2);

       initViews();
        drawerRightButton = (ImageButton)findViewById(R.id.drawer_right);
        committeeCard = (CardView) findViewById(R.id.commi_lay);
        youngCommitteeCard=(CardView) findViewById(R.id.youngcommi_lay);
        newsCard= (CardView) findViewById(R.id.newsi_lay);
        prefsEditor = getSharedPreferences("JALDARA",
                Context.MODE_PRIVATE).edit();
        mainImage = (ImageView)findViewById(R.id.main_image);
        mainImage.setImageResource(R.drawable.donations);
        searchClickView = findViewById(R.id.search_click);

        drawerToolButton = (ImageButton)findViewById(R.id.drawer_tool);
        // The right drawer button is only ever made visible here; when logged out it keeps
        // whatever visibility the layout gives it.
        if(SessionManager.isLoggedIn()){
            drawerRightButton.setVisibility(View.VISIBLE);
        }

        toolbarTitle.setText("Riverbend Society");
        recyclerView = (RecyclerView)findViewById(R.id.recycleview);
        testimonialRecyclerView = (RecyclerView)findViewById(R.id.recycleview_testimonial);
        imageUrls.add("http://images.example/demo/app_api/images/1.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/2.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/3.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/4.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/5.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/6.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/7.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/8.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/9.JPG");
        imageUrls.add("http://images.example/demo/app_api/images/10.JPG");



        drawableIds.add(R.drawable.job_recrument_min_oldhigh);
        drawableIds.add(R.drawable.becomemember);
        drawableIds.add(R.drawable.donation_min_oldhigh);
        drawableIds.add(R.drawable.business_directory_oldhigh);
        drawableIds.add(R.drawable.feedback_min_oldhigh);
        drawableIds.add(R.drawable.matrimonial);
        drawableIds.add(R.drawable.phone_directory_min_oldhigh);
        drawableIds.add(R.drawable.bllod_donation_oldhigh);
        drawableIds.add(R.drawable.photo_gallery_min_oldhigh);

        testimonialDrawableIds.add(R.drawable.first_t);
        testimonialDrawableIds.add(R.drawable.second_t);
        testimonialDrawableIds.add(R.drawable.third_t);
        testimonialDrawableIds.add(R.drawable.fourth_t);
        testimonialDrawableIds.add(R.drawable.fifth_t);


        // Closes the drawer so the screen opens on the dashboard content.
        drawerLayout.closeDrawer();
        // The three list requests run in parallel and may finish in any order, and nothing here
        // waits for them. Code that reads the static arrays before the replies arrive sees their
        // previous values, which are null on the first launch.
        loadCities();
        loadStudies();
        loadProfessions();
        // The device request runs only while this flag is set, and the flag is cleared right
        // after, so later creations of this screen skip it even when no key was stored.
        if(App.isActive) {
            if (SessionManager.getFcmKey() != null) {
                addDevice(SessionManager.getFcmKey());
            }
            App.isActive = false;
        }


        // Card taps open their screens on top of the dashboard without finishing it, unlike the
        // shortcut list below.
        committeeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent i = new Intent(Dashboard.this, ComitteeMemberActivity.class);

                startActivity(i);
            }
        });
        youngCommitteeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Dashboard.this, YoungComitteeMemberActivity.class);

                startActivity(i);

            }

        });



        newsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Dashboard.this, NewsActivity.class);

                startActivity(i);

            }

        });

         // Home only closes the drawer, since the dashboard is already showing.
         toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
            }
        });
        drawerToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer();
            }
        });
        // Opens the profile screen; this button is visible only when the user was logged in at
        // creation.
        drawerRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Dashboard.this, ProfileActivity.class);
                startActivity(i);
            }
        });
        // Each drawer entry closes the drawer before starting its screen, so the drawer is shut
        // when the user comes back.
        toolbarContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, ContactUsActivity.class);
                startActivity(i);
            }
        });
        toolbarCommitteeMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, ComitteeMemberActivity.class);
                startActivity(i);
            }
        });
        toolbarJaldaraActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, USMSAEventsActivity.class);
                startActivity(i);
            }
        });
        toolbarAboutJaldara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, AboutUsActivity.class);
                startActivity(i);
            }
        });
        toolbarTestimonial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, TestimonialActivity.class);
                startActivity(i);
            }
        });
        toolbarDonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, DonationActivity.class);
                startActivity(i);
            }
        });
        toolbarLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                // When logged in, the session flag and the stored key are cleared to log the user
                // out; either way the login screen opens and the dashboard is finished.
                if(SessionManager.isLoggedIn()) {
                    SessionManager.setLoggedIn(false);
                    SessionManager.clearFcmKey();
                }
                // Finishing here means that backing out of the login screen does not return to
                // this dashboard instance with its old login-state layout.
                Intent loginIntent = new Intent(Dashboard.this, MainActivity.class);
                startActivity(loginIntent);
                finish();
            }
        });
        toolbarFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, FeedbackActivity.class);
                startActivity(i);
            }
        });
        toolbarChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent i = new Intent(Dashboard.this, ChangePasswordActivity.class);
                startActivity(i);
            }
        });
        toolbarAddSubMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
                Intent familyIntent = new Intent(Dashboard.this, FamilyMemberList.class);
                startActivity(familyIntent);
            }
        });

        toolbarProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer();
               Intent profileIntent = new Intent(Dashboard.this, ProfileActivity.class);
                startActivity(profileIntent);
            }
        });
        // Rotate the header image every two seconds
        handler = new Handler();
        Runnable r = new Runnable() {
            // Kept as a field of the runnable rather than a local, so the next index survives
            // between runs. It starts at 0, but the first fade only happens after the initial
            // two-second delay; until then the layout shows the donations drawable set above.
            int position = 0;

            public void run() {
                // The slider index wraps to 0 after the last entry, so with 5 URLs it cycles
                // 0,1,2,3,4,0; the same runnable re-posts itself, so the rotation runs until
                // onDestroy removes the handler's callbacks.
                crossFadeImage(Dashboard.this, mainImage, sliderImageUrls[position]);

                position++;
                if (position > sliderImageUrls.length - 1) {
                    position = 0;
                }

                handler.postDelayed(this, 2000);

            }
        };

        // The first run is delayed two seconds, and each run then schedules the next one itself.
        handler.postDelayed(r, 2000);

        // Maps tapped positions to screens. Every case except the default also finishes the
        // dashboard after starting the new screen, so leaving that screen goes to whatever lies
        // below in the back stack rather than back here.
        dashboardAdapter = new SliderAdapter(this, drawableIds, new AdapterCallbacks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i;

                switch (position){
                    case 0:{
                        i = new Intent(Dashboard.this, JobComingSoonActivity.class);

                        break;
                    }

                    // The membership shortcut reuses the registration screen and tags the intent
                    // with comefrom set to becomemember.
                    case 1:{
                        i = new Intent(Dashboard.this, Registration.class);
                        i.putExtra("comefrom", "becomemember");
                        break;

                    }

                    case 2:{
                        i = new Intent(Dashboard.this, DonationActivity.class);

                        break;
                    }

                    case 3:{
                        i = new Intent(Dashboard.this, BusinessComingSoonActivity.class);

                        break;
                    }

                    case 4:{

                        i = new Intent(Dashboard.this, FeedbackActivity.class);

                        break;
                    }
                    case 5:{
                        i = new Intent(Dashboard.this, MatrimonialActivity.class);

                        break;
                    }
                    case 6:{

                        i = new Intent(Dashboard.this, PhoneDirComingSoonActivity.class);

                        break;
                    }
                    case 7:{
                        i = new Intent(Dashboard.this, BloodDonationActivity.class);

                        break;
                    }
                    case 8:{
                        i = new Intent(Dashboard.this, GalleryActivity.class);
                        break;
                    }

                    // A position outside 0 to 8 starts nothing and leaves the dashboard open;
                    // returning here also means i is never used without being assigned.
                    default:{
                        return;
                    }

                }
                startActivity(i);
                finish();
            }
        });
        // The third argument reverses the layout, so in a left-to-right locale item 0 sits at the
        // right end and later items extend to the left.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Dashboard.this,LinearLayoutManager.HORIZONTAL,true);
        // Asks for item 2 to be placed 10 pixels in from the list's starting edge, which the
        // reversed layout puts on the right. The request is held until the first layout pass, so
        // making it before the manager is attached still takes effect.
        linearLayoutManager.scrollToPositionWithOffset(2, 10);

        recyclerView.setLayoutManager(linearLayoutManager);
        initialPosition = dashboardAdapter.getItemCount();

        // A tension of 20, ten times the interpolator's default of 2, makes item insert and
        // removal animations overshoot strongly before settling.
        SlideInUpAnimator animationAdapter = new SlideInUpAnimator(new OvershootInterpolator(20f));
        recyclerView.setItemAnimator(animationAdapter);
        recyclerView.setAdapter(dashboardAdapter);


        // For testimonial recycler view
        testimonialAdapter = new ImageSliderAdapter(this,testimonialDrawableIds);
        // Same reversed horizontal layout and starting item as the shortcut list.
        LinearLayoutManager testimonialLayoutManager = new LinearLayoutManager(Dashboard.this,LinearLayoutManager.HORIZONTAL,true);
        testimonialLayoutManager.scrollToPositionWithOffset(2, 10);

        testimonialRecyclerView.setLayoutManager(testimonialLayoutManager);
        // An item animator serves one list only, so this list gets its own.
        testimonialRecyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(20f)));
        testimonialRecyclerView.setAdapter(testimonialAdapter);

        // Opens member search with a shared-element transition from the search view, matched by
        // the transition name profile. NewApi is suppressed because the compat options fall back
        // to a plain start on versions without scene transitions.
        searchClickView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Dashboard.this,SearchMemberActivity.class);
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(Dashboard.this, searchClickView, "profile");
                startActivity(i, options.toBundle());


            }
        });

    }
    @Override
    protected void onDestroy() {
        // Stops the header rotation, which would otherwise go on after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends the stored messaging key to the server when a network is available. The outcome only
     * appears in the log, and nothing in this screen depends on it.
     */
    private void addDevice(String key) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) return;

            // As with the list loads, the try covers only building and queueing the call; the
            // reply is handled later in the callbacks.
            Call<Object> call = ApiClient.getService().addDevice(key);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    response.isSuccessful();

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
