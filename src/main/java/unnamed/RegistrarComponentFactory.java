/*
 * Firebase ComponentFactory that builds one component from a stored argument. Which constructor
 * was called decides whether create passes it to Component.a or to RemoteConfigRegistrar.a.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {
  public final Object registrar;


  public final int kind;

  /**
   * Overloads are chosen by static type. A Qualified passed as an Object variable lands here with
   * kind 0, not in the Qualified constructor.
   */
  public RegistrarComponentFactory(Object obj) {
    this.kind = 0;
    this.registrar = obj;
  }

  public RegistrarComponentFactory(Qualified obj) {
    this.kind = 1;
    this.registrar = obj;
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    // Any kind other than 0 casts the stored value to Qualified.
    switch (this.kind) {
      case 0:
        Object obj = this.registrar;
        return Component.a(obj, componentContainer);
      default:
        return RemoteConfigRegistrar.a((Qualified) this.registrar, componentContainer);
    }
  }
}
