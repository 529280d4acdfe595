/*
 * Stores either an Animator or a Context: cancelling ends the animator, and get looks up the
 * ConnectivityManager from the context.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.core.os.CancellationSignal;

import com.bumptech.glide.util.GlideSuppliers;

public class ServiceSupplier
    implements CancellationSignal.OnCancelListener, GlideSuppliers.GlideSupplier {
  /**
   * Holds the animator or the context; onCancel needs an Animator and get needs a Context, so each
   * method works only with the matching constructor.
   */
  public final Object source;


  public ServiceSupplier(FragmentArgsHolder source, Animator animator) {
    super();
    this.source = animator;
  }


  public ServiceSupplier(ServiceLocator source, Context context) {
    super();
    this.source = context;
  }

  @Override
  public final void onCancel() {
    ((Animator) source).end();
  }

  @Override
  public final Object get() {
    return (ConnectivityManager) ((Context) source).getSystemService("connectivity");
  }
}
