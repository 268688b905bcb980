/*
 * Logs the new Firebase instance ID token at error level each time it is refreshed.
 */
package ps.jacketsuit.photoeditor;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        Log.e("Token",""+ FirebaseInstanceId.getInstance().getToken());
    }
}
