/*
 * Launch screen that picks the next screen, obtains storage permission, refreshes cached app data
 * and then hands off. After a one-second delay, onCreate shows the version, picks newIntent
 * (ProcessingActivity for a shared image, otherwise NewHome) and starts the permission check.
 * onNewIntent, the snackbar retry and the permission result repeat that check. Once permission is
 * granted, the observers and a last-update request are set up. firstCall lets only the first path
 * reaching dontWaitJustStart post AppOpenAdRunnable, which runs 4000 ms later. Callbacks share
 * checkLastUpdate, isPermissionComplete and firstCall.
 */
package com.mirator.proPhotoEditor.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.pwittchen.prefser.library.Prefser;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.databinding.ActivityStartBinding;
import com.mirator.proPhotoEditor.repositories.AssetDataRepository;
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity;
import com.mirator.proPhotoEditor.utilities.WindowSetupKt;
import com.mirator.proPhotoEditor.viewModels.StartActivityViewModel;

import vyro.networklibrary.apis.AppDataCallback;
import vyro.networklibrary.apis.LastUpdateCallback;
import vyro.networklibrary.models.AdConfig;
import vyro.networklibrary.models.CategoryList;
import vyro.networklibrary.remote.ServiceFactory;
import vyro.networklibrary.storages.AppDataStore;

public class StartActivity extends AppCompatActivity {
    public ActivityStartBinding binding;
    public Intent newIntent;
    /**
     * Counts permission requests since the last reset. permissionsCheck shows the retry snackbar
     * once the count reaches 3 and sets it back to 0.
     */
    public int triedTimes = 0;
    public int PERMISSION_REQUEST_CODE = 1;
    public String[] permissions =
            new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Repository whose api LiveData fields carry the last-update and app-data values observed in
     * setObservers.
     */
    public AssetDataRepository instance = AssetDataRepository.getInstance();
    /**
     * Set true in setObservers and cleared in moveWithData. moveWithPermission uses it to choose
     * between readyToGO and dontWaitJustStart.
     */
    public boolean checkLastUpdate = false;
    public boolean isPermissionComplete = false;
    /**
     * Holds the stored last-update value. It is replaced by a fetched one when the two differ, and
     * appDataObserver saves it along with the app data.
     */
    public AdConfig lastUpdated = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowSetupKt.setupWindow(this);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        AppContextual.instance.initAppLovin();
        // Posted on the current looper, so the work below runs 1000 ms after creation, once the
        // layout is set.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                binding.textView5.setText(getString(R.string.version) + " " + version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The target intent is chosen before the permission check, because that check can lead
            // straight to the handoff.
            getIntentMain(getIntent());
            permissionsCheck();
        }, 1000);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentMain(intent);
        permissionsCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2319 re-runs the check. Other results are ignored here.
        if (requestCode == 2319) {
            permissionsCheck();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void startActivity(Intent intent) {
        Log.d("mcapplog", "Move To Home");
        super.startActivity(intent);
        // Every launch from this screen, including the final handoff, gets the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void moveWithData() {
        Log.d("mcapplog", "moveWithData");
        checkLastUpdate = false;
        if (isPermissionComplete) {
            readyToGO();
        } else Log.d("mcapplog", "permissionAccess Denied");
    }

    private void permissionsCheck() {
        // For example, after three requests the fourth call shows an indefinite snackbar instead.
        // Tapping retry calls back in with the counter at 0, so requesting starts again.
        if (triedTimes >= 3) {
            triedTimes = 0;
            View view = binding.startCoordinator;
            CharSequence text = view.getResources().getText(R.string.storage_permission_needed);
            View.OnClickListener retryListener = v -> permissionsCheck();
            Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
                    .setAction(view.getContext().getText(R.string.retry), retryListener)
                    .show();
        } else if (!hasPermissions(this, permissions)) {
            triedTimes += 1;
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            moveWithPermission();
        }
    }

    private void moveWithPermission() {
        setObservers();
        Log.d("mcapplog", "moveWithPermission");
        isPermissionComplete = true;
        if (!checkLastUpdate) {
            readyToGO();
        } else {
            dontWaitJustStart();
        }
    }

    private void setObservers() {
        // When nothing is stored yet, the data bundled in assets is loaded first.
        if (!AppDataStore.getInstance().isDataAdded(this)) {
            AssetDataRepository.getInstance().loadAppDataFromAssets(this);
            AssetDataRepository.getInstance().loadLastUpdateFromAssets(this);
        }
        instance.api.lastUpdateData.observe(this, lastUpdatedObserver);
        instance.api.appData.observe(this, appDataObserver);

        // The previously stored value is read before the request goes out, so onLastUpdated can
        // compare the fetched value with it.
        lastUpdated = new Prefser(this).get("key_last_updated", AdConfig.class, null);
        checkLastUpdate = true;
        // LastUpdateCallback is given instance.api, whose lastUpdateData is observed above through
        // lastUpdatedObserver.
        ServiceFactory.createService(this).getLastUpdate().enqueue(new LastUpdateCallback(instance.api));
        Log.d("mcapplog", "Observers All Set");
    }

    /**
     * Every outcome (null, empty or filled list) moves on through moveWithData. Only a non-empty
     * list is saved, together with lastUpdated.
     */
    public Observer<CategoryList> appDataObserver = categoryList -> {
        if (categoryList != null) {
            if (categoryList.getCategories().size() > 0) {
                Log.d("mcapplog", "Response Contains AppData");
                AppDataStore.getInstance().saveAppData(this, categoryList);
                AppDataStore.getInstance().saveLastUpdate(this, lastUpdated);

                moveWithData();
            } else {
                Log.d("mcapplog", "AppData Size is Zero");
                moveWithData();
            }
        } else {
            Log.d("mcapplog", "Unable to get AppData");
            moveWithData();
        }
    };

    public Observer<AdConfig> lastUpdatedObserver = this::onLastUpdated;

    /**
     * Compares the fetched last-update string with the stored one. When they differ, or nothing
     * was stored, it keeps the new value and requests the data config with AppDataCallback. When
     * they are equal, or nothing was fetched, it moves on without a new request.
     */
    public void onLastUpdated(AdConfig lastUpdated) {
        if (lastUpdated != null) {
            if (this.lastUpdated != null) {
                // TextUtils.equals treats two null strings as equal, so both values missing also
                // counts as unchanged.
                if (!TextUtils.equals(this.lastUpdated.getLastUpdated(), lastUpdated.getLastUpdated())) {
                    Log.d("mcapplog", "LastUpdate are not equal");
                    this.lastUpdated = lastUpdated;
                    ServiceFactory.createService(this).getDataConfig()
                            .enqueue(new AppDataCallback(instance.api, this, lastUpdated));
                } else {
                    Log.d("mcapplog", "LastUpdate are equal");
                    moveWithData();
                }
            } else {
                Log.d("mcapplog", "LastUpdate are not equal");
                this.lastUpdated = lastUpdated;
                ServiceFactory.createService(this).getDataConfig()
                        .enqueue(new AppDataCallback(instance.api, this, lastUpdated));
            }
        } else {
            Log.d("mcapplog", "Unable to get LastUpdate");
            moveWithData();
        }
    }

    public void readyToGO() {
        // Both observers are removed so that later LiveData updates cannot restart the flow.
        instance.api.lastUpdateData.removeObserver(lastUpdatedObserver);
        instance.api.appData.removeObserver(appDataObserver);
        dontWaitJustStart();
    }

    public boolean firstCall = false;

    public void dontWaitJustStart() {
        // firstCall ensures the delayed handoff is posted once, however many paths arrive here.
        if (!firstCall) {
            firstCall = true;
            Log.d("mcapplog", "Don't wait just start");
            new Handler().postDelayed(new AppOpenAdRunnable(StartActivity.this), 4000);
        } else {
            Log.d("mcapplog", "Move To Home On Its Way");
        }
    }

    public void getIntentMain(Intent intent) {
        if (intent != null) {
            try {
                // An intent with no action, or a shared one with no type, throws here and ends in
                // the catch, which targets NewHome.
                if (intent.getAction().equals(Intent.ACTION_SEND)) {
                    if (intent.getType().startsWith("image/")) {
                        // Records the shared image's path and Uri for the processing screen; init
                        // reads getIntent(), so the intent handled here (also one from onNewIntent)
                        // is set first.
                        setIntent(intent);
                        new ViewModelProvider(this).get(StartActivityViewModel.class).init(this);
                        // The copy keeps the shared intent's action, type, data and extras, and
                        // only its component is redirected to ProcessingActivity.
                        newIntent = new Intent(intent);
                        newIntent.setComponent(new ComponentName(this, ProcessingActivity.class));
                    }
                } else {
                    newIntent = new Intent(this, NewHome.class);
                }
            } catch (Exception e) {
                newIntent = new Intent(this, NewHome.class);
                FirebaseCrashlytics.getInstance().recordException(new Exception(e.getMessage()));
                Log.d("jejeje", "getIntentMain:Error ... " + e.getMessage());
            }
        } else {
            newIntent = new Intent(this, NewHome.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as not granted and goes back into the counted check.
        if (grantResults.length > 0) {
            // Only the first entry, for READ_EXTERNAL_STORAGE, decides whether to proceed.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                moveWithPermission();
            } else {
                permissionsCheck();
            }
        } else {
            permissionsCheck();
        }
    }

    public boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null array skips the loop and returns true, and so does an empty
        // array.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
