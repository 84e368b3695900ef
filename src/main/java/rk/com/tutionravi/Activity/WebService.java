/*
 * Started service that, when a network is active and a user is stored in PrefManager, fetches
 * notifications for that user's category and standard through WSNotification on a background task.
 * On a response of 1 with a non-null list, it posts one system notification per result, each
 * opening HomeActivity, and then stops itself. The results field holds the list from the latest
 * fetch.
 */
package rk.com.tutionravi.Activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rk.com.tutionravi.Connectivity.WSNotification;
import rk.com.tutionravi.Model.GetNotificationModel;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;

public class WebService extends Service {
    boolean check;
    ArrayList<GetNotificationModel.Result> results=new ArrayList<>();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Network availability is read here and again on each start command, so a start after
        // connectivity returns fetches.
        check=isNetworkAvailable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        check=isNetworkAvailable();
        if(check){

            Date currentDate = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = dateFormat.format(currentDate);
            PrefManager prefManager=new PrefManager(WebService.this);
            if (prefManager.getUserInfo()!=null){
                // Category, standard and today's date in yyyy-MM-dd form are passed in that order;
                // doInBackground reads them by position.
                new AsyncNotification().execute(prefManager.getUserInfo().getResult().getCategory(),prefManager.getUserInfo().getResult().getStandard(),formattedDate);

            }
        }
        // Returns the default restart mode from Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network is checked; a connected network that is not the active one
        // counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private class AsyncNotification extends AsyncTask<String, Void, Void> {
        private WSNotification wsNotification;
        private GetNotificationModel getNotificationModel;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... strings) {
            wsNotification = new WSNotification(WebService.this);
            getNotificationModel = wsNotification.executeService(strings[0],strings[1]);
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Notifications are posted only for response 1 with a non-null result list; stopSelf
            // below still runs in every other case.
            if (getNotificationModel.getResponse() == 1) {
                results=getNotificationModel.getResult();
                if (results!=null){
                Intent intent = new Intent(WebService.this, HomeActivity.class);
                intent.putExtra("notification","notification");
                // One PendingIntent with request code 0 is shared by every notification, so each
                // tap opens HomeActivity with the notification extra.
                PendingIntent pendingIntent = PendingIntent.getActivity(WebService.this, 0, intent, 0);
                    for (int i=0;i<results.size();i++){
                    // The title is the paper name and the text is the time; auto-cancel is off, so
                    // a notification stays after it is tapped.
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(WebService.this)
                                    .setSmallIcon(R.drawable.notification)
                                    .setContentTitle(results.get(i).getPaperName())
                                    .setContentText("Time :"+(results.get(i).getTime()))
                                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(false)
                            .setContentIntent(pendingIntent);

                    NotificationManager mNotificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // one notification id per paper so they don't replace each other
                    mNotificationManager.notify(i + 1, mBuilder.build());
                }
                  }
            }
            // The service stops itself once each fetch completes, whatever the response.
            stopSelf();

        }}}
