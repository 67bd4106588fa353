/*
 * Shares one image file, whose path is fixed at construction, either with an app picked by package
 * name or through a plain send intent. Each per-app method passes a package string to share().
 * share() asks the package manager for every activity that handles an image/jpeg send, builds a
 * targeted intent for each match, and starts the first one. If nothing matches, a toast names the
 * app.
 */
package com.evmevan.animehd.top100animewallpaper.methor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    Context mContext;
    String path;

    public ShareUtils(String path, Context mContext) {
        this.path = path;
        this.mContext = mContext;
    }

    public void shareFacebook() {
        final String nameApp = "com.facebook.katana";
        String nameappnormal = "Facebook";
        share(mContext, nameApp, path, "your comment", nameappnormal);
    }

    public void shareFacebookMessenger() {
        final String nameApp = "com.facebook.orca";
        String nameappnormal = "Facebook";
        share(mContext, nameApp, path, "your comment", nameappnormal);
    }

    public void shareWhatsApp() {
        final String nameApp = "com.whatsapp";
        String nameappnormal = "What App";
        share(mContext, nameApp, path, "your comment", nameappnormal);
    }

    public void shareInstagram() {
        final String nameApp = "com.instagram";
        String nameappnormal = "Instagram";
        share(mContext, nameApp, path, "your comment", nameappnormal);
    }

    public void shareAll() {
        shareImageAllChoose(mContext, path);
    }

    public void share(Context context, String nameApp, String imagePath, String message, String nameappnormal) {
        boolean isFound = false;
        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/jpeg");
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);

            // If no activity on the device handles an image/jpeg send, nothing is started and no
            // toast is shown.
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShare.setType("image/jpeg"); // put here your mime type
                    // Only the candidate names are lowercased, so nameApp must already be
                    // lowercase. Because the test is a substring match, a package that extends the
                    // given prefix also counts.
                    if (info.activityInfo.packageName.toLowerCase().contains(nameApp) ||
                            info.activityInfo.name.toLowerCase().contains(nameApp)) {
                        targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Sample Photo");
                        targetedShare.putExtra(Intent.EXTRA_TEXT, message);
                        // Uri.fromFile builds a file-scheme URI straight from the path; the file
                        // is not checked here.
                        targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                        targetedShare.setPackage(info.activityInfo.packageName);
                        targetedShareIntents.add(targetedShare);
                        isFound = true;
                    }
                }
                if (isFound) {
                    // Only the first matching target is launched; any other matches are dropped.
                    context.startActivity(targetedShareIntents.remove(0));
                } else {
                    Toast.makeText(context, "Can't found " + nameappnormal + " in this device :( ", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any failure, including one from startActivity, is logged here and the user gets no
            // message.
            Log.v("VM", "Exception while sending image on" + nameApp + " " +  e.getMessage());
        }
    }

    /**
     * No package or chooser is set, so the system decides which app receives the send.
     */
    private void shareImageAllChoose(Context mContext, String path) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");
        File imageFileToShare = new File(path);
        Uri pathUri = Uri.fromFile(imageFileToShare);
        share.putExtra(Intent.EXTRA_STREAM, pathUri);
        mContext.startActivity(share);
    }

}
