package com.symevia.gp.ringtonemakr;

import android.content.pm.PackageManager;

public abstract class RunTimePermissions {
     /**
      * Returns true only if the array is non-empty and every entry is PERMISSION_GRANTED. A
      * cancelled request yields an empty array, which counts as denied.
      */
     public static  boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
