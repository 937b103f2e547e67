package com.wj.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Runtime permissions: permission(activity, ...).rationale(...).callback(...).request() asks for
 * the permissions not yet granted through the activity and reports granted / denied (and denied
 * for good) to the callback. When the rationale listener is set and the system says an
 * explanation is due, the listener decides with again(true) whether to ask.
 */
public class PermissionUtils {

    public interface FullCallback {
        void onGranted(ArrayList<String> permissionsGranted);

        void onDenied(ArrayList<String> permissionsDeniedForever, ArrayList<String> permissionsDenied);
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    private static int requests;

    private final Activity activity;
    private final String[] permissions;
    private OnRationaleListener rationale;
    private FullCallback callback;

    private PermissionUtils(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static PermissionUtils permission(Activity activity, String... permissions) {
        return new PermissionUtils(activity, permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationale = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        ArrayList<String> denied = new ArrayList<>();
        boolean explain = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
        } else if (explain && rationale != null) {
            rationale.rationale(again -> {
                if (again) ask(denied);
                else report();
            });
        } else {
            ask(denied);
        }
    }

    private void ask(ArrayList<String> denied) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> l = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "com.wj.permission#" + (requests++), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    report();
                });
        launcher[0] = l;
        l.launch(denied.toArray(new String[0]));
    }

    /** Sorts the permissions by their state now and tells the callback. */
    private void report() {
        if (callback == null) return;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> deniedForever = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) deniedForever.add(p);
            }
        }
        if (denied.isEmpty()) callback.onGranted(granted);
        else callback.onDenied(deniedForever, denied);
    }
}
