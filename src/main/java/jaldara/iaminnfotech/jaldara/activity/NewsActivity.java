/*
 * Shows a list of news items fetched from the server. onCreate binds the toolbar and list views
 * and then calls loadNews, which checks connectivity, shows a loading dialog and queues the
 * request. The Retrofit callback dismisses the dialog and, on a successful reply, fills a
 * NewsAdapter and shows the list in place of the empty-state text.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.NewsAdapter;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.dialog.LoadingDialog;
import jaldara.iaminnfotech.jaldara.response.NewsResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class NewsActivity extends AppCompatActivity {

    RecyclerView newsList;
    NewsAdapter newsAdapter;
    ImageButton backButton, toolButton;
    /**
     * noItemText is the empty-state label; it is hidden only once a successful reply has been
     * bound to the list.
     */
    TextView titleText, noItemText;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        newsList = (RecyclerView)findViewById(R.id.rcvNewsAndUpdate);
        noItemText = (TextView)findViewById(R.id.no_item);
        toolButton = (ImageButton)findViewById(R.id.drawer_tool);
        backButton = (ImageButton)findViewById(R.id.drawer_back);
        titleText = (TextView)findViewById(R.id.toolbar_title2);
        titleText.setText("JALDARA");
        backButton.setVisibility(View.VISIBLE);
        toolButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs last, because loadNews uses newsList and the toolbar views bound above.
        loadNews();
    }

    /**
     * Without a network connection only a toast is shown and no request is sent. Otherwise the
     * request runs asynchronously, and its callback fires after this method has returned and
     * dismisses the loading dialog.
     */
    public void loadNews() {
        try{
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, Messages.connectionError, Toast.LENGTH_LONG).show();
            } else {
                // The layout manager is attached only on the online path, before the request is
                // queued, so it is in place by the time the callback sets the adapter.
                newsList.setLayoutManager(new LinearLayoutManager(this));
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                Call<NewsResponse> call = ApiClient.getService().getNews();
                call.enqueue(new Callback<NewsResponse>() {
                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        // The body is turned into JSON with Gson only for this log line.
                        AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        // The dialog is dismissed before the status check, so it also closes for
                        // error replies. Those replies leave the list and the empty-state text as
                        // laid out.
                        loadingDialog.dismiss();
                        if (response.isSuccessful()) {
                            newsAdapter = new NewsAdapter(NewsActivity.this);
                            newsAdapter.addItems(response.body().getItems());
                            newsList.setVisibility(View.VISIBLE);
                            noItemText.setVisibility(View.GONE);
                            // The adapter is wrapped in AlphaInAnimationAdapter so that rows fade
                            // in as they are shown.
                            newsList.setAdapter(new AlphaInAnimationAdapter(newsAdapter));
                        }
                    }
                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {
                        // On a network failure the dialog is closed and the message is logged; the
                        // screen keeps its empty state.
                        loadingDialog.dismiss();
                        AppUtils.log("" + t.getMessage());
                        AppUtils.logError(t.getMessage());
                    }
                });
            }
        }
        catch (Exception e){
            // Any exception while setting up the request is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, Dashboard is started and this activity finished, as in
        // the other screens.
        super.onBackPressed();
        startActivity(new Intent(NewsActivity.this, Dashboard.class));
        finish();
    }
}
