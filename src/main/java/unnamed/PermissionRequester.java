/*
 * Turns runtime permission requests into Rx streams. request wraps the keys in a Source and
 * composes a LoadingTransformer; load maps each upstream item to check(keys). check answers
 * granted keys at once, parks the others as AsyncSubjects in pending and asks the activity for all
 * missing keys in one call. The activity's result callback must reach onResult, which answers each
 * parked subject, and concat keeps the answers in key order.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.AsyncSubject;

/**
 * Asks the activity for permissions. Each key already granted answers at once; the others are
 * requested together and answer when the activity hands their results to onResult.
 */
public class PermissionRequester {
    /**
     * Sent with every requestPermissions call; onResult takes no request code, so matching it is
     * left to the caller.
     */
    public static final int REQUEST_CODE = 1;

    public final CapacityRocketActivity activity;
    /**
     * Keyed by permission name: a second check of the same key before its result arrives replaces
     * the earlier entry in the map.
     */
    public final Map<String, AsyncSubject<Integer>> pending = new HashMap<>();

    public PermissionRequester(CapacityRocketActivity activity) {
        this.activity = activity;
        // Registers with the activity during construction, so the activity can pass its permission
        // results here.
        CapacityRocketActivity.setPermissionRequester(activity, this);
    }

    /**
     * One Boolean per key, true when it is granted.
     */
    public Flow<Boolean> request(String... keys) {
        return Source.just(keys).compose(new LoadingTransformer(this, keys));
    }

    /**
     * For each item of source, the grant result (PackageManager.PERMISSION_*) of each key, in
     * order.
     */
    public static Source<Integer> load(PermissionRequester loader, Source<?> source, String[] keys) {
        return new Source<>(source.observable.concatMap(item -> loader.check(keys)));
    }

    public Observable<Integer> check(String[] keys) {
        List<Observable<Integer>> answers = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String key : keys) {
            int result = ContextCompat.checkSelfPermission(activity, key);
            if (result == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(result));
            } else {
                // An AsyncSubject emits only its last value and only on completion, so the answer
                // appears once onResult calls onNext and then onComplete.
                AsyncSubject<Integer> answer = AsyncSubject.create();
                pending.put(key, answer);
                answers.add(answer);
                missing.add(key);
            }
        }
        if (!missing.isEmpty()) {
            // Only the keys not yet granted are requested, all in a single call.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        // concat subscribes to each answer in turn. Example: keys A granted and B not granted give
        // PERMISSION_GRANTED for A at once, then B's result when onResult arrives.
        return Observable.concat(answers);
    }

    /**
     * The activity's onRequestPermissionsResult.
     */
    public void onResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // remove rather than get, so each subject is answered at most once; permissions with
            // no entry are ignored.
            AsyncSubject<Integer> answer = pending.remove(permissions[i]);
            if (answer != null) {
                answer.onNext(grantResults[i]);
                answer.onComplete();
            }
        }
    }
}
