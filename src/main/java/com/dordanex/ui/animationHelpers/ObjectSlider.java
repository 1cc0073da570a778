/*
 * Expands and collapses a view group by animating its layout height between two values, and
 * switches an optional indicator image when a slide finishes. ObjectAnimator drives the "height"
 * property through setHeight and getHeight. Two flags record which direction is running, and
 * toggleAnimation uses them either to reverse a slide from the current height or to start a new
 * one. Observers are notified from onAnimationEnd.
 */
package com.dordanex.ui.animationHelpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.Keep;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordanex.R;

import java.util.Observable;
import java.util.Observer;

public class ObjectSlider extends Observable implements Animator.AnimatorListener{

	private ViewGroup vAnimableView;
	private int initialValue;
	private int endValue;
	/**
	 * Slide length in milliseconds, given to each new animator.
	 */
	private int duration = 1000;
    private ImageView vIndicator;

    /**
     * Set when a slide starts and cleared by the end and cancel callbacks; getAnimationState and
     * toggleAnimation read them.
     */
    private boolean bIsRuningDown = false;
    private boolean bIsRuningUp = false;
    private Animator oAnimator = null;

    public static enum AnimationState{
		
		STOP,RUNNING;
	}

	public ObjectSlider(ViewGroup view,ImageView vIndicator,int initialValue,int endValue){
		
		this.vAnimableView = view;
		
		this.initialValue = initialValue;
		this.endValue = endValue;
		this.vIndicator = vIndicator;
	}
	
	public void setDuration(int duration){
		
		this.duration = duration; 
	}
	
	public void setInitialValue(int initialValue){
		
		this.initialValue = initialValue;
	}
	
	public void setEndValue(int endValue){
		
		this.endValue = endValue;
	}
	
	@Keep //ObjectAnimator finds this setter by reflection through the "height" property
	public void setHeight(int height){
		
        // The params are set back on the view so the view lays itself out again at the new height.
        ViewGroup.LayoutParams oLayoutParams = this.vAnimableView.getLayoutParams();
        oLayoutParams.height = height;

        this.vAnimableView.setLayoutParams(oLayoutParams);
	}
	
	public int getHeight(){
		
		return this.vAnimableView.getLayoutParams().height;
	}

	public void sliderDown(int initialValue){
		
		// Starts from the given height rather than initialValue, so a reversed slide carries on
		// from where the view stands, toward endValue.
		this.oAnimator = ObjectAnimator.ofInt(this, "height", initialValue, this.endValue);
		
        this.oAnimator.setDuration(this.duration);
        this.oAnimator.addListener(this);
        this.oAnimator.start();
        
        // Set after start(), which is safe here because onAnimationStart does nothing.
        this.bIsRuningDown = true;
	}
	
	public void sliderDown(){
		
		this.sliderDown(this.initialValue);
	}
	
    public void sliderUp(int endValue){

    	// An up slide runs toward initialValue, the opposite end from a down slide.
    	this.oAnimator = ObjectAnimator.ofInt(this, "height", endValue, this.initialValue);
		
        this.oAnimator.setDuration(this.duration);
        this.oAnimator.addListener(this);
        this.oAnimator.start();
        
        this.bIsRuningUp = true;
    }
    
    public void sliderUp(){
    	
    	this.sliderUp(this.endValue);
    }
    
    /*
     *  Reverses a running animation from the current height; otherwise slides up or down
     */
    public void toggleAnimation(){
    	
    	
    	if(this.bIsRuningUp || this.bIsRuningDown){
    		
    		// The view's measured height, not its layout-param height, is the starting point for
    		// the reversal.
    		int iLastPosition = this.vAnimableView.getHeight();
    		
    		if(this.bIsRuningDown){
    			
    			// The cancel callback clears both flags before sliderUp sets its own flag, so only
    			// the new direction is marked as running.
    			this.oAnimator.cancel();
    			this.sliderUp(iLastPosition);
    			
    			
    		}else if(this.bIsRuningUp){
    			
    			this.oAnimator.cancel();
    			this.sliderDown(iLastPosition);
    		}
    		
    		
    	}else{
			
    		// Any height above zero counts as expanded and slides up toward initialValue; zero
    		// slides down toward endValue.
    		if(this.vAnimableView.getHeight() > 0){
				
    			this.sliderUp();
    			
    		}else{

    			this.sliderDown();
			}
		}
    }
    
	@Override
	public void onAnimationStart(Animator animation) {
		
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		
		if(this.vIndicator != null){
			
			// After an up slide the indicator points right, and after a down slide it points down.
			if(this.bIsRuningUp){
				
				this.vIndicator.setImageResource(R.drawable.arrow_right);
			}
			
			if(this.bIsRuningDown){

				this.vIndicator.setImageResource(R.drawable.arrow_down);
			}		
			
		}
		
		// Cleared only after the indicator step, which reads the flags.
		this.bIsRuningDown = false;
		this.bIsRuningUp = false;
		// Observable delivers nothing unless setChanged is called first.
		this.setChanged();
		this.notifyObservers();
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
		
		this.bIsRuningDown = false;
		this.bIsRuningUp = false;
	}	
	

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}
	
	public void endAnimation(){
		
		if(oAnimator != null){
			
			// Stops the slide at its current height; it does not jump to either end value.
			oAnimator.cancel();
		}
	}
	
	@Override
	public void addObserver(Observer observer) {
		super.addObserver(observer);
	}

	@Override
	public synchronized void deleteObserver(Observer observer) {
		super.deleteObserver(observer);
	}

	@Override
	public void notifyObservers() {
		super.notifyObservers();
	}

	@Override
	public void notifyObservers(Object data) {
		super.notifyObservers(data);
	}
	
	public AnimationState getAnimationState(){
		
		// Reports RUNNING while either direction flag is set.
		if(!this.bIsRuningDown && !this.bIsRuningUp){
			
			return AnimationState.STOP;
			
		}else{
			
			return AnimationState.RUNNING;
			
		}
	}
}
