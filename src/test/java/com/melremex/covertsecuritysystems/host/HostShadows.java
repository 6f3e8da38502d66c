// Shadows that let the real TabHost, TabActivity, ActivityGroup and child-activity code run on SDK 35.
package com.melremex.covertsecuritysystems.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

public class HostShadows {
  @Implements(Activity.class)
  public static class RealParentActivity extends ShadowActivity {
    /**
     * Robolectric injects the activity being shadowed here.
     */
    @RealObject Activity real;

    @Implementation
    protected Activity getParent() {
      // Reads the platform's mParent field, so a child started inside an ActivityGroup sees its
      // real parent.
      return ReflectionHelpers.getField(real, "mParent");
    }

    @Implementation
    protected void finish() {
      // As on a device, a child's finish goes to its parent's finishFromChild, which lets
      // TabGroupActivity pop its stack; an activity with no parent finishes as usual.
      if (getParent() != null) getParent().finishFromChild(real);
      else super.finish();
    }
  }

  /**
   * These empty subclasses give groups and tab activities the same parent and finish handling.
   */
  @Implements(ActivityGroup.class)
  public static class RealActivityGroup extends RealParentActivity {}

  @Implements(TabActivity.class)
  public static class RealTabActivity extends RealActivityGroup {}

  /**
   * Empty shadows take the place of Robolectric's default ones, so the real TabHost and TabSpec
   * code runs.
   */
  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {}

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {}

  @Implements(SdkSandboxActivityAuthority.class)
  public static class NoSdkSandbox {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
      // No intent counts as an SDK sandbox one, so activity starts take the ordinary path.
      return false;
    }
  }
}
