/*
 * Splash activity that picks its path by connectivity. When online, it fetches an ad configuration
 * for this package in the background, copies the returned ad unit ids and link urls into static
 * fields of Constant, then opens SoundActivity. When offline, it waits three seconds and opens
 * SoundActivity with a slide transition. The background task keeps the raw response in a field
 * instead of returning it, so onPostExecute parses that field. Every path through onPostExecute,
 * parse errors and exceptions included, ends by opening SoundActivity and finishing the splash.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.AdSettings;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);

        // Registers the given hash with the Facebook ads SDK as a test device.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        if (Constant.isConnected(SplashScreen.this)) {
            // The package name is the single argument; doInBackground appends it to Constant._URL.
            new GetAdsDetails().execute(getPackageName());
        } else {
            // Offline there is no configuration to wait for, so the splash stays for a fixed 3000
            // ms before moving on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashScreen.this, SoundActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }, 3000);
        }
    }

    public class GetAdsDetails extends AsyncTask<String, String, String> {
        /**
         * Written by doInBackground on the worker thread and read by onPostExecute on the main
         * thread; it stays null if the request fails before the body is read.
         */
        String responseStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(Constant._URL + args[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // A POST with no request body, since output is disabled below; the package name
                // travels only in the url.
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(false);

                BufferedInputStream inputStream;
                // get stream
                if (urlConnection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    inputStream = new BufferedInputStream(urlConnection.getErrorStream());
                }
                // parse stream
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String temp, response = "";
                while ((temp = bufferedReader.readLine()) != null) {
                    // Lines are joined with a carriage return, so a body of two lines a and b
                    // becomes "a\rb\r".
                    response += temp + '\r';
                }
                bufferedReader.close();
                responseStr = response;

                //here responseStr is String response
                Log.d("Login data::::", responseStr);


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // The return value goes unused; the result reaches onPostExecute through responseStr.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // A null responseStr from a failed request makes this throw, and the catch blocks
                // below still move on to SoundActivity.
                JSONObject jsonObject = new JSONObject(responseStr);
                System.out.println("Response on post" + responseStr);
                // Status is read twice: as text for the branch below and as a boolean for
                // Constant.ADS_STATUS. optBoolean also accepts the string "true", so a status of
                // either true or "true" takes the first branch and sets ADS_STATUS to true.
                String status = jsonObject.optString("status");
                Constant.ADS_STATUS = jsonObject.optBoolean("status");

                if (status.equals("true")) {

                    // If data is missing this is null and the next line throws; the generic catch
                    // then still opens SoundActivity.
                    JSONObject data = jsonObject.optJSONObject("data");

                    Constant.ADS_TYPE = data.optString("add_status");

                    // add_status selects which network's ids are copied: "admob", "facebook" or
                    // "both". Any other value copies no ids and no links, yet ADS_TYPE keeps that
                    // value and the app still moves on.
                    if (data.optString("add_status").equals("admob")) {

                        Constant.ADS_ADMOB_BANNER_ID = data.optString("admob_add_banner");
                        Constant.ADS_ADMOB_FULLSCREEN_ID = data.optString("admob_full_screen");
                        Constant.ADS_ADMOB_NATIVE_ID = data.optString("admob_native");

                        // The three link urls are copied in each recognised branch and also in the
                        // non-true branch below.
                        Constant.PRICACY_POLICY_URL = data.optString("privacy_policy_link");
                        Constant.GOOGLE_DEVELOPER_URL = data.optString("developer_acc_link");
                        Constant.SAMSUNG_DEVELOPER_URL = data.optString("samsung_developer_acc_link");

                    } else if (data.optString("add_status").equals("facebook")) {

                        Constant.ADS_FACEBOOK_BANNER_ID = data.optString("fb_add_banner");
                        Constant.ADS_FACEBOOK_FULLSCREEN_ID = data.optString("fb_full_screen");
                        Constant.ADS_FACEBOOK_NATIVE_ID = data.optString("fb_native");

                        Constant.PRICACY_POLICY_URL = data.optString("privacy_policy_link");
                        Constant.GOOGLE_DEVELOPER_URL = data.optString("developer_acc_link");
                        Constant.SAMSUNG_DEVELOPER_URL = data.optString("samsung_developer_acc_link");

                    } else if (data.optString("add_status").equals("both")) {

                        Constant.ADS_ADMOB_BANNER_ID = data.optString("admob_add_banner");
                        Constant.ADS_ADMOB_FULLSCREEN_ID = data.optString("admob_full_screen");
                        Constant.ADS_ADMOB_NATIVE_ID = data.optString("admob_native");

                        Constant.ADS_FACEBOOK_BANNER_ID = data.optString("fb_add_banner");
                        Constant.ADS_FACEBOOK_FULLSCREEN_ID = data.optString("fb_full_screen");
                        Constant.ADS_FACEBOOK_NATIVE_ID = data.optString("fb_native");

                        Constant.PRICACY_POLICY_URL = data.optString("privacy_policy_link");
                        Constant.GOOGLE_DEVELOPER_URL = data.optString("developer_acc_link");
                        Constant.SAMSUNG_DEVELOPER_URL = data.optString("samsung_developer_acc_link");

                    }

                    Intent intent = new Intent(SplashScreen.this, SoundActivity.class);
                    startActivity(intent);
                    finish();

                } else {

                    // When status is not "true" only the links are taken; the ad ids keep whatever
                    // values Constant already holds.
                    JSONObject data = jsonObject.optJSONObject("data");

                    Constant.PRICACY_POLICY_URL = data.optString("privacy_policy_link");
                    Constant.GOOGLE_DEVELOPER_URL = data.optString("developer_acc_link");
                    Constant.SAMSUNG_DEVELOPER_URL = data.optString("samsung_developer_acc_link");

                    Intent intent = new Intent(SplashScreen.this, SoundActivity.class);
                    startActivity(intent);
                    finish();
                }

            } catch (JSONException jsonEx) {
                // Both catch blocks log and continue to SoundActivity, so a bad response does not
                // leave the user on the splash screen.
                jsonEx.printStackTrace();
                startActivity(new Intent(SplashScreen.this, SoundActivity.class));
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                startActivity(new Intent(SplashScreen.this, SoundActivity.class));
                finish();
            }
        }
    }
}
