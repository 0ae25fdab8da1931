/*
 * Callback through which the details screen learns that a comment was posted.
 */
package com.ixberix.cnwest.module.online.details;

import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface OnLineDetailsUi extends BaseUI {
  void onSubmitSuccess();
}
