package androidx.navigation.common;

public final class R {
  private R() {
  }

  public static final class attr {
    /**
     * Action for this deeplink
     */
    public static final int action = 0x7f040000;

    /** Argument type **/
    public static final int argType = 0x7f040037;

    /** Destination id this action should navigate to **/
    public static final int destination = 0x7f040121;

    /** Animation resource ID for the enter animation for this action **/
    public static final int enterAnim = 0x7f040156;

    /** Animation resource ID for the exit animation for this action **/
    public static final int exitAnim = 0x7f040160;

    /** Controls the {@link android.content.Intent#FLAG_ACTIVITY_SINGLE_TOP} flag on the
     started Activity. **/
    public static final int launchSingleTop = 0x7f040283;

    /**
     * mime type for this deeplink
     */
    public static final int mimeType = 0x7f040306;

    /** Boolean value that determines if the argument accepts null values **/
    public static final int nullable = 0x7f040333;

    /** Animation resource ID for the enter animation for this action when popping **/
    public static final int popEnterAnim = 0x7f04035d;

    /** Animation resource ID for the exit animation for this action when popping **/
    public static final int popExitAnim = 0x7f04035e;

    /** The destination ID to pop everything up to. **/
    public static final int popUpTo = 0x7f04035f;

    /** Controls whether or not the destination set in
     {@link #popUpTo} should be popped. **/
    public static final int popUpToInclusive = 0x7f040360;

    /** Controls whether the state of the destinations popped as part of the operation
     being popped up to should be saved or not. **/
    public static final int popUpToSaveState = 0x7f040361;

    /** Controls whether the state of the destination being navigated to should be
     restored or not. **/
    public static final int restoreState = 0x7f040384;

    /** Route for this navigation */
    public static final int route = 0x7f040389;

    /** id of the child destination that the navigation graph should start at **/
    public static final int startDestination = 0x7f0403bc;

    /** uri for this deeplink
     */
    public static final int uri = 0x7f040460;

    private attr() {
    }
  }

  public static final class styleable {
    public static final int NavAction_android_id = 0;

    public static final int NavAction_destination = 1;

    public static final int NavAction_enterAnim = 2;

    public static final int NavAction_exitAnim = 3;

    public static final int NavAction_launchSingleTop = 4;

    public static final int NavAction_popEnterAnim = 5;

    public static final int NavAction_popExitAnim = 6;

    public static final int NavAction_popUpTo = 7;

    public static final int NavAction_popUpToInclusive = 8;

    public static final int NavAction_popUpToSaveState = 9;

    public static final int NavAction_restoreState = 10;

    public static final int NavArgument_android_defaultValue = 1;

    public static final int NavArgument_android_name = 0;

    public static final int NavArgument_argType = 2;

    public static final int NavArgument_nullable = 3;

    public static final int NavDeepLink_android_autoVerify = 0;

    public static final int NavDeepLink_action = 1;

    public static final int NavDeepLink_mimeType = 2;

    public static final int NavDeepLink_uri = 3;

    public static final int NavGraphNavigator_startDestination = 0;

    public static final int Navigator_android_id = 1;

    public static final int Navigator_android_label = 0;

    public static final int Navigator_route = 2;

    public static final int[] NavAction = {
      0x010100d0, 0x7f040121, 0x7f040156, 0x7f040160,
      0x7f040283, 0x7f04035d, 0x7f04035e, 0x7f04035f,
      0x7f040360, 0x7f040361, 0x7f040384
    };

    public static final int[] NavArgument = {
      0x01010003, 0x010101ed, 0x7f040037, 0x7f040333
    };

    public static final int[] NavDeepLink = {
      0x010104ee, 0x7f040000, 0x7f040306, 0x7f040460
    };

    public static final int[] NavGraphNavigator = {
      0x7f0403bc
    };

    public static final int[] Navigator = {
      0x01010001, 0x010100d0, 0x7f040389
    };

    private styleable() {
    }
  }
}
