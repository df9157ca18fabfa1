/*
 * Shows one notice in detail. onCreate reads the newsTitle, newsTime and newsListAdvice strings
 * from the starting Intent. showView then writes them into the bound text views. The toolbar's up
 * arrow closes the activity through onOptionsItemSelected.
 */
package com.welbera.arcu2b.main.home.NewsCenter.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.databinding.ActivityDetailsBinding;

public class DetailsActivity extends AppCompatActivity{

    private ActivityDetailsBinding binding;

    private Toolbar toolbar;
    private String newsTitle,newsTime,newsListAdvice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar above makes the toolbar the action bar that this call configures.
        // The up arrow it shows is handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("");
        Intent intent = this.getIntent();
        newsTitle = intent.getStringExtra("newsTitle");
        newsTime =intent.getStringExtra("newsTime");
        newsListAdvice=intent.getStringExtra("newsListAdvice");

        SysApplication.getInstance().addActivity(this);
        showView();
    }

    private void showView() {
        binding.textCeeatTime.setText(newsTime);
        binding.textContext.setText(newsTitle);

        // The first two characters are drawn transparent to act as an indent
        String content= "缩进"+newsListAdvice;
        // The span end of 2 equals the prefix length, so a prefix of any other length needs a
        // matching end. Colour 0x0 is fully transparent. A missing extra is appended as the text
        // null.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(0x0);
        builder.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.textTitle.setText(builder);

    }


    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();

        }

        return super.onOptionsItemSelected(item);

    }

}
