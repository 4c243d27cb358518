/*
 * Offers the navigation actions reachable from the settings screen: one local action built from
 * its own resource id, and global actions that forward to NavMainDirections, passing their
 * arguments through in the same order.
 */
package com.valsavik.flypx.presentation.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.R;

public class SettingsFragmentDirections {
    /**
     * Private constructor; the class is used only through its static methods.
     */
    private SettingsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSettingsFragmentToActionContacts() {
        // The only action here that is local to the settings screen; it carries no arguments.
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_action_contacts);
    }

    @NonNull
    public static NavMainDirections.ActionGlobalAddContactFragment actionGlobalAddContactFragment(
            String contactId, String phoneNumber) {
        // Passes contactId and phoneNumber straight through in the order NavMainDirections
        // declares them.
        return NavMainDirections.actionGlobalAddContactFragment( contactId,
                                                                 phoneNumber);
    }

    @NonNull
    public static NavMainDirections.ActionGlobalViewContactFragment actionGlobalViewContactFragment(
            String contactId, String name, boolean isBlock) {
        return NavMainDirections.actionGlobalViewContactFragment( contactId,
                                                                  name,
                                                                  isBlock);
    }

    @NonNull
    public static NavMainDirections.ActionGlobalMessagingFragment actionGlobalMessagingFragment(
            String contactId, String mobileNumber) {
        return NavMainDirections.actionGlobalMessagingFragment( contactId,
                                                                mobileNumber);
    }

    @NonNull
    public static NavMainDirections.ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
            String phone, String contactName, String contactId) {
        // Parameter order here is phone, contactName, contactId, unlike the other global actions
        // where contactId comes first; callers must follow this order because all three are
        // strings.
        return NavMainDirections.actionGlobalOperatorPickFragment( phone,
                                                                   contactName,
                                                                   contactId);
    }

    @NonNull
    public static NavDirections actionGlobalContactsFragment() {
        // Argumentless global actions return plain NavDirections from NavMainDirections, so the
        // settings screen and other screens reach these destinations through the same actions.
        return NavMainDirections.actionGlobalContactsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalSettingsFragment() {
        return NavMainDirections.actionGlobalSettingsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalDialpadFragment() {
        return NavMainDirections.actionGlobalDialpadFragment();
    }

    @NonNull
    public static NavDirections actionGlobalPaymentSettingsFragment() {
        return NavMainDirections.actionGlobalPaymentSettingsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalPlanSettingsFragment() {
        return NavMainDirections.actionGlobalPlanSettingsFragment();
    }
}
