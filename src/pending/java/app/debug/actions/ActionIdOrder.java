package app.debug.actions;

import androidx.lifecycle.data.vo.ActionListVo;

import app.compare.CompareUtils;

import java.util.Comparator;

public final class ActionIdOrder<T> implements Comparator {
    public int compare(Object first, Object second) {
        return CompareUtils.compare(((ActionListVo)first).actionId, ((ActionListVo)second).actionId);
    }
}
