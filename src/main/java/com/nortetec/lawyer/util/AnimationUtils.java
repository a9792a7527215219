/*
 * Builds ready-made AnimationSets for sliding a view in from, or out toward, the top of its
 * parent, for turning a view half a turn about its centre, and for fading. Every set takes its
 * duration from the view_animation_duration integer resource and shares one interpolator across
 * its parts. The two slide sets report their end through OnAnimationEndListener, and the slide-out
 * set also hides the view.
 */
package com.nortetec.lawyer.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.nortetec.lawyer.R;

public class AnimationUtils
{
	public static AnimationSet getTopInAnimationSet(final View view,
			final Context context,
			final OnAnimationEndListener listener,
			final int h, final int length) {
		// Start offset as a fraction of the parent height. For example, h=200 and length=400 give
		// 200/400-1 = -0.5, so the view starts half the parent height above its place and slides
		// down to 0. length must be nonzero.
		final float fromYValue = ((float)h/length) - 1;
		final AnimationSet animationSet = new AnimationSet(true);
		final TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, fromYValue, Animation.RELATIVE_TO_PARENT, 0.0f);
		animationSet.addAnimation(translateAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(context.getResources().getInteger(R.integer.view_animation_duration));
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation)
			{
				
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				if(listener  != null) {
					// Hands the listener length, whereas the slide-out set reports 0 in the same
					// slot.
					listener.onAnimationEnd(length);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}
			
		});
		
		return animationSet;
	}
	
	public static AnimationSet getTopOutAnimationSet(final View view,
			final Context context,
			final OnAnimationEndListener listener,
			final int h, final int length) {
		// End offset uses the inverse ratio. For example, length=200 and h=400 give 200/400-1 =
		// -0.5, so the view slides up by half the parent height while fading to 10%. h must be
		// nonzero.
		final float toYValue = ((float)length/h) - 1;
		final AnimationSet animationSet = new AnimationSet(true);
		final TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, toYValue);
		animationSet.addAnimation(translateAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(context.getResources().getInteger(R.integer.view_animation_duration));
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation)
			{
				
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				if(listener  != null) {
					// The listener runs first and receives 0; only after it returns is the view
					// set to GONE.
					listener.onAnimationEnd(0);
				}
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}
			
		});
		
		return animationSet;
	}
	
	public static AnimationSet getTopToBottomRotateAnimationSet(final Context context) {
		final AnimationSet animationSet = new AnimationSet(true);
		// Turns from 0 to 180 degrees about the view's centre. Fill-after holds it at 180 once the
		// animation ends, and getBottomToTopRotateAnimationSet turns it back.
		final RotateAnimation rotateAnimation = new RotateAnimation(0, 180,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.setDuration(context.getResources().getInteger(R.integer.view_animation_duration));
		animationSet.addAnimation(rotateAnimation);
		animationSet.setFillEnabled(true);
		animationSet.setFillAfter(true);
		
		return animationSet;
	}
	
	public static AnimationSet getBottomToTopRotateAnimationSet(final Context context) {
		final AnimationSet animationSet = new AnimationSet(true);
		final RotateAnimation rotateAnimation = new RotateAnimation(180, 0,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.setDuration(context.getResources().getInteger(R.integer.view_animation_duration));
		animationSet.addAnimation(rotateAnimation);
		animationSet.setFillEnabled(true);
		animationSet.setFillAfter(true);
		
		return animationSet;
	}
	
	public static AnimationSet getFadeOutAnimationSet(Context context) {
		final AnimationSet animationSet = new AnimationSet(true);
		// Fill-after holds the view fully transparent after the fade, but its visibility is not
		// changed, so it still takes up its layout space.
		final AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		animationSet.setDuration(context.getResources().getInteger(R.integer.view_animation_duration));
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillEnabled(true);
		animationSet.setFillAfter(true);
		
		return animationSet;
	}
	
	public static AnimationSet getFadeInAnimationSet(Context context) {
		final AnimationSet animationSet = new AnimationSet(true);
		final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		animationSet.setDuration(context.getResources().getInteger(R.integer.view_animation_duration));
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillEnabled(true);
		animationSet.setFillAfter(true);
		
		return animationSet;
	}
	
	/**
	 * Receives length when a slide-in ends and 0 when a slide-out ends.
	 */
	public interface OnAnimationEndListener {
		public void onAnimationEnd(int height);
	}
}
