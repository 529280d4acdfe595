/*
 * Dialog click listener that stores a device-auth dialog together with a user code, permission
 * lists, a token string and two dates. On any button it hands all six values to
 * DeviceAuthDialog.f.
 */
package unnamed;

import android.content.DialogInterface;

import com.facebook.internal.Utility;
import com.facebook.login.DeviceAuthDialog;

import java.util.Date;

public class DeviceAuthConfirmListener implements DialogInterface.OnClickListener {
  public final DeviceAuthDialog dialog;
  public final String userCode;
  public final Utility.PermissionsLists permissions;
  public final String accessToken;
  public final Date expirationDate;
  public final Date startDate;

  public DeviceAuthConfirmListener(
      DeviceAuthDialog dialog,
      String userCode,
      Utility.PermissionsLists permissions,
      String accessToken,
      Date expirationDate,
      Date startDate) {
    this.dialog = dialog;
    this.userCode = userCode;
    this.permissions = permissions;
    this.accessToken = accessToken;
    this.expirationDate = expirationDate;
    this.startDate = startDate;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The clicked interface and the button index are ignored. Only the captured values go on, in
    // the same order as the constructor takes them.
    DeviceAuthDialog.f(
        this.dialog,
        this.userCode,
        this.permissions,
        this.accessToken,
        this.expirationDate,
        this.startDate);
  }
}
