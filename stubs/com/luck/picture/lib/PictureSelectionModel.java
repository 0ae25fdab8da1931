// Stand-in for PictureSelector 2.2.x fork (not served as used): the gallery options; forResult starts the system picker (crop options are kept; the picked image stands for the cropped one).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private List<LocalMedia> selectionMedia = new ArrayList<>();
    private boolean previewImage = true;
    private boolean enableCrop;
    private boolean hideBottomControls = true;
    private boolean isDragFrame = true;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean freeStyleCropEnabled;
    private boolean circleDimmedLayer;
    private boolean scaleEnabled;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : selectionMedia;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        previewImage = enable;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        hideBottomControls = hide;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        this.isDragFrame = isDragFrame;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        freeStyleCropEnabled = enable;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        scaleEnabled = enable;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        // The system picker opens instead of the library's own gallery, so crop, preview,
        // drag-frame and scale options are stored but never read, and the picker does not enforce
        // maxSelectNum.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(PictureMimeType.filter(mimeType));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple picking is offered only in MULTIPLE mode, with crop off and more than one slot
        // left: with maxSelectNum 9 and 8 already selected, 9 - 8 = 1, so the picker allows only
        // one item.
        boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum - selectionMedia.size() > 1 && !enableCrop;
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        Intent chooser = Intent.createChooser(intent, null);
        if (selector.getFragment() != null) {
            selector.getFragment().startActivityForResult(chooser, requestCode);
        } else {
            activity.startActivityForResult(chooser, requestCode);
        }
    }
}
