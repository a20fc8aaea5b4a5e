/*
 * Minimal MVP contract: an empty view marker and a presenter that can detach.
 */
package com.minobex.organ.commonlib.mvp;

/**
 * 基类合约
 */
public interface BaseContract {
    interface IView{
    }

    interface IPresenter{
        void detach();
    }
}
