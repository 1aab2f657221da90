/*
 * Plays a Lottie animation by driving its progress from a separate ValueAnimator instead of the
 * view's own playback. The animator runs from 0 to 1, and each update is written to setProgress,
 * so setDuration and setRepeatTime control timing and looping. play, stop, isRunning and destroy
 * all act on that animator, and when it ends the optional OnCkLottieAnimEnd callback is invoked.
 * The nested Builder collects the asset name, timing, scale type and callback, then applies them
 * to a new view.
 */
package com.sun.right.cleanr.ui.animpage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public class CkLottie extends LottieAnimationView {
    /**
     * Sole timing source for the animation. It is null only after destroy, which is why every
     * method that uses it checks for null first.
     */
    private ValueAnimator anim;
    private OnCkLottieAnimEnd mOnCkLottieAnimEnd;
    public CkLottie(Context context) {
        this(context, null);
    }

    public CkLottie(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CkLottie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so every instance gets its animator at
        // construction.
        initAnimator();
    }

    private void initAnimator(){
        anim = ValueAnimator.ofFloat(0, 1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                // The animated value, 0 to 1 after interpolation, goes straight to setProgress, so
                // one animator cycle spans the whole composition once.
                CkLottie.this.setProgress(v);
            }
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                if(mOnCkLottieAnimEnd!=null){
                    mOnCkLottieAnimEnd.onCkLottieAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
    }


    /**
     * Expects an assets folder holding the JSON and its images: "scan" becomes "scan/images" and
     * "scan/data.json".
     */
    public void setAnimationName(String animName){
        this.setImageAssetsFolder(animName+"/images");
        this.setAnimation(animName+"/data.json");
    }

    public void setCkScaleType(ImageView.ScaleType scaleType){
        setScaleType(scaleType);
    }

    public void setOnCkLottieAnimEnd(OnCkLottieAnimEnd l){
        this.mOnCkLottieAnimEnd = l;
    }

    /**
     * Milliseconds for one 0-to-1 pass of the animator, not for the whole repeated run.
     */
    public void setDuration(int duration){
        if(anim!=null) {
            anim.setDuration(duration);
        }
    }

    /**
     * 0 plays once, n plays n+1 times, and -1 (ValueAnimator.INFINITE) loops until stop or
     * destroy. RESTART makes each repeat jump back to progress 0 instead of reversing.
     */
    public void setRepeatTime(int repeat_count){
        if(anim!=null) {
            anim.setRepeatCount(repeat_count);
            anim.setRepeatMode(ValueAnimator.RESTART);
        }
    }


    /**
     * A running animator is cancelled before start so the run begins again at progress 0. That
     * cancel also fires the end callback.
     */
    public void play(){
        if(anim!=null){
            if(anim.isRunning()){
                anim.cancel();
            }

            anim.start();
        }
    }

    public boolean isRunning(){
        if(anim!=null){
           return anim.isRunning();
        }

        return false;
    }

    public void stop(){
        if(anim!=null){
            if(anim.isRunning()){
                anim.cancel();
            }
        }
    }

    /**
     * Listeners are removed before cancel so teardown does not fire the end callback. Nulling the
     * field turns the other control methods into no-ops and makes isRunning report false.
     */
    public void destroy(){
        if(anim!=null){
            anim.removeAllUpdateListeners();
            anim.removeAllListeners();
            anim.cancel();
            anim = null;
        }
    }

    /**
     * Overload taking a drawable resource id. It resolves the id with no theme and passes the
     * result to the Drawable version.
     */
    public void setBackground(@DrawableRes int id){
        setBackground(getResources().getDrawable(id,null));
    }

    /**
     * Defaults are 3000 ms and a repeat count of 0, so a built view plays once. The scale type and
     * asset name stay untouched unless set, and each build() call creates a new view.
     */
    public static class Builder{
        private Context context;
        private String animName;
        private int repeatTime = 0;
        private int duration = 3000;
        private OnCkLottieAnimEnd animEnd;
        private ImageView.ScaleType scaleType;
        private CkLottie mLottie;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setAnimName(String animName){
            this.animName = animName;
            return this;
        }

        public Builder setRepeatTime(int repeatTime){
            this.repeatTime = repeatTime;
            return this;
        }

        public Builder setDuration(int duration){
            this.duration = duration;
            return this;
        }

        public Builder setCkScaleType(ImageView.ScaleType scaleType){
            this.scaleType = scaleType;
            return this;
        }

        public Builder setOnAnimEndListener(OnCkLottieAnimEnd l){
            this.animEnd = l;
            return this;
        }

        /**
         * Uses the same folder scheme as setAnimationName. Duration and repeat count are always
         * applied; the other fields are applied only when non-null.
         */
        public CkLottie build(){
            mLottie = new CkLottie(context);
            if(this.animName!=null){
                mLottie.setImageAssetsFolder(this.animName+"/images");
                mLottie.setAnimation(this.animName+"/data.json");
            }

            if(this.animEnd!=null){
               mLottie.setOnCkLottieAnimEnd(this.animEnd);
            }

            if(this.scaleType!=null){
                mLottie.setCkScaleType(this.scaleType);
            }
            mLottie.setDuration(this.duration);
            mLottie.setRepeatTime(this.repeatTime);

            return mLottie;
        }
    }

    public interface OnCkLottieAnimEnd{
        void onCkLottieAnimEnd();
    }
}
