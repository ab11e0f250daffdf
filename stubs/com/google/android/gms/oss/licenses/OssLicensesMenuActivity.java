package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for the open source licences screen of Play services' licences add-on, which the
 * registry does not serve. It keeps the add-on's entry points (the title set before the start, the
 * activity itself) and shows the licence notices the app ships as the raw resource
 * "third_party_licenses", if it ships one.
 */
public class OssLicensesMenuActivity extends AppCompatActivity {

    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        TextView notices = new TextView(this);
        int resId = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        if (resId != 0) {
            try (InputStream in = getResources().openRawResource(resId);
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                notices.setText(scanner.hasNext() ? scanner.next() : "");
            } catch (java.io.IOException e) {
                notices.setText("");
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(notices);
        setContentView(scroll);
    }
}
