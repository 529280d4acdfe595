package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * The two shared instances behave alike: the outcome of a remote-config activation or an SMS
 * retriever start is only logged.
 */
public final class ActivateCompleteListener implements OnCompleteListener, OnFailureListener {
    public static final ActivateCompleteListener INSTANCE = new ActivateCompleteListener();
    public static final ActivateCompleteListener listener = new ActivateCompleteListener();

    @Override
    public void onComplete(@NonNull Task task) {
        Log.d("ActivateCompleteListener", "complete: " + task.isSuccessful());
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("ActivateCompleteListener", "failed", e);
    }
}
