/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions is not served): asks Android for
 * runtime permissions through a headless fragment and emits the answers. Permissions already held
 * are answered at once.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits true once when every permission is granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        // An empty name list emits true here, where the library throws IllegalArgumentException.
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** Emits one Permission for each name asked for. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> held = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                held.add(new Permission(name, true));
            } else {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            return Observable.fromIterable(held);
        }
        // The system prompt opens here, as soon as requestEach is called, not on subscription as
        // in the library.
        RequestFragment fragment = new RequestFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        // Held permissions come first and the asked ones after, where the library keeps the order
        // the names were given in.
        return Observable.fromIterable(held).concatWith(fragment.results.take(missing.size()));
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> results = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                results.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
