/*
 * Receives the device's push token when the Play services task succeeds, and only writes it to the
 * debug log under the MyFCMService tag. A failed fetch never reaches this listener, because it
 * only handles success.
 */
package push;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lorvelia.murderking.MyFCMService;

/**
 * Receives the device's push token fetched by MyFCMService and logs it.
 */
public final class TokenListener implements OnSuccessListener<String> {
    public final MyFCMService service;

    public TokenListener(MyFCMService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String token) {
        Log.d("MyFCMService", "push token: " + token);
    }
}
