package com.obderel.android.helper;

import android.content.Context;
import android.text.TextUtils;

import com.obderel.android.R;
import com.obderel.android.business.account.CorpPolicyResponse;

/** Turns a company travel policy into the text the picker shows. */
public final class PolicyHelper {

    private PolicyHelper() {
    }

    /** The policy's name and rules as one readable text, or null when the policy has no rules. */
    public static String getPolicyText(Context context, CorpPolicyResponse policy) {
        if (policy == null || policy.rules == null || policy.rules.isEmpty()) {
            return null;
        }
        String name = TextUtils.isEmpty(policy.policyName) ? context.getString(R.string.policy_default_name) : policy.policyName;
        return context.getString(R.string.policy_text_format, name, TextUtils.join("；", policy.rules));
    }
}
