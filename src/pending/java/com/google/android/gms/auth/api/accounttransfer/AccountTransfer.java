/*
 * Uninstantiable class whose loading builds four objects once, then drops them without keeping any
 * reference.
 */
package com.google.android.gms.auth.api.accounttransfer;

import Ha.AccountTransferHelper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;

public final class AccountTransfer {
    static {
        new Api.ClientKey<>();
        new AccountTransferHelper();
        new zzao();
        new zzao();
    }

    /**
     * Private constructor stops instances, so only the static block ever runs.
     */
    private AccountTransfer() {
    }
}
