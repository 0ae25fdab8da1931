/*
 * Static helper that casts a presenter passed as Object to MessageContract.Presenter and hands it
 * to the view's bindPresenter.
 */
package com.ixberix.cnwest.module.mine.message;

/**
 * Default method helper for MessageContract.View.
 */
public final class MessageContract$View$_CC {
    public static void $default$bindPresenter(MessageContract.View receiver, Object presenter) {
        receiver.bindPresenter((MessageContract.Presenter) presenter);
    }
}
