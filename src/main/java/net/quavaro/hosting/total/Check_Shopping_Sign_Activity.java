/*
 * Extends the leave sign-in with a second photo grid for the goods bought. initPhotos relabels the
 * first grid as receipts and adds goodsPicker, instead of hiding the second section as the base
 * class does. putPhotos sends both lists under their own names, and commit checks the sum, so one
 * photo in either grid is enough to submit.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.kymjs.kjframe.http.HttpParams;

import net.quavaro.hosting.R;
import net.quavaro.hosting.home.CustomerPhotoPicker2;

/**
 * 签到 of a passed purchase: the receipts (noteGoodsPhoto1..4) and the goods bought
 * (newGoodsPhoto1..4), up to four each. Same extras and result as the leave sign-in.
 */
public class Check_Shopping_Sign_Activity extends Check_Sign_In_Activity {
    private CustomerPhotoPicker2 goodsPicker;

    @Override
    protected void initPhotos() {
        ((TextView) findViewById(R.id.title1)).setText("票据图片");
        ((TextView) findViewById(R.id.title2)).setText("新物品图片");
        // The second grid uses CustomerPhotoPicker2, whose request codes are used to route results
        // in onActivityResult.
        goodsPicker = new CustomerPhotoPicker2(this, 4, R.dimen.padding10, R.dimen.padding10);
        ((LinearLayout) findViewById(R.id.addImage2)).addView(goodsPicker.getView());
    }

    @Override
    protected int putPhotos(HttpParams params) {
        // Each list is numbered from 1 on its own, for example noteGoodsPhoto1..2 and
        // newGoodsPhoto1, and the count returned is their sum.
        return putPhotos(params, "noteGoodsPhoto", picker.getImageList())
                + putPhotos(params, "newGoodsPhoto", goodsPicker.getImageList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with CustomerPhotoPicker2's request codes go to the goods grid; all others go to
        // the base class, which feeds the first picker.
        if (requestCode == CustomerPhotoPicker2.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker2.REQUEST_PREVIEW_CODE
                || requestCode == CustomerPhotoPicker2.REQUEST_TAKE_PHOTO) {
            // A camera shot may return null data, so REQUEST_TAKE_PHOTO is passed on anyway; the
            // other codes need data.
            if (data != null || requestCode == CustomerPhotoPicker2.REQUEST_TAKE_PHOTO) {
                goodsPicker.setResult(requestCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
