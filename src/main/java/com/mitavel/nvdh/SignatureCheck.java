/*
 * Reads the app's first signing certificate, hashes its text form and compares it with a fixed
 * constant; on mismatch it schedules process exit on the main thread.
 */
package com.mitavel.nvdh;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureCheck {
    // Exits the process after a random delay of 2-6 seconds if the signing certificate's hash doesn't match.
    public static void verifySignature(Context ctx) {
        Signature[] signatures = null;
        // Any lookup failure leaves signatures null, so the check is skipped rather than exiting.
        try {
            signatures = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES
            ).signatures;
        } catch (Exception e) {
        }
        if (signatures != null && signatures[0] != null) {
            String signatureChars = signatures[0].toCharsString();
            // A null char string also skips the exit, as does a matching hash.
            if (signatureChars != null && signatureChars.hashCode() != Integer.valueOf("1064545897").intValue()) {
              // nextInt(5) yields 0-4, so a draw of 3 gives (3+2)*1000 = 5000 ms.
              new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      System.exit(0);
                  }
              }, (new Random().nextInt(5) + 2) * 1000);
            }
        }
    }

}
