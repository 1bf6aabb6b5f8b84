/*
 * Runs an ordered list of TicketRequest steps one at a time, and a step can pause the chain so
 * that a later runNext resumes it. init must set a non-null sink before runNext is called. A
 * step's execute result controls the flow: 0 runs the next step at once, any other value stops the
 * loop, and -2 also drops the whole list. Any exception is printed and then shown in a dialog
 * whose back button returns to requestData.
 */
package de.talnolor.ticketing.action;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.MenuMarker;

import java.util.Vector;

public final class ActionChain {

	private Vector               steps    = new Vector();

	private int                  stepIndex = -1;
	
	TalnolorFragment requestData = null;
	
	private VariableContext       sink     = null;
	
	private ActionChain          parent   = null;
	
	private MenuMarker           navigation;
	
	AppHost app;
	
	public ActionChain(AppHost context) {
		app = context;
	}

	public AppHost getApp() {
		return app;
	}
	
	public MenuMarker getNavigation() {
		return navigation;
	}
	
	public void addStep(TicketRequest step) {
		if(stepIndex > 0) {
			throw new IllegalStateException();
		}
		steps.addElement(step);		
	}
	
	/**
	 * Takes the step from the end of the list. On an empty list, Vector.lastElement throws
	 * NoSuchElementException.
	 */
	public TicketRequest popStep() {
		TicketRequest step = (TicketRequest)steps.lastElement();
		steps.removeElementAt(steps.size()-1);
		return step;
	}
	
	public void init(VariableContext sink, TalnolorFragment requestData, ActionChain parent, MenuMarker nav) {
		this.sink = sink;
		this.requestData = requestData;
		this.parent = parent;
		this.navigation = nav;
	}
	
	public VariableContext getSink() {
		return sink;
	}
	
	public TalnolorFragment getRequestData() {
		return requestData;
	}
	
	public ActionChain getParent() {
		return parent;
	}
	
	/**
	 * stepIndex starts at -1, so the first call runs index 0. For steps A, B and C where B returns
	 * 1: A runs, then B runs and stops the loop at index 1, and the next call moves to 2 and runs
	 * C. A call made with no step left throws, and the catch turns that into the error dialog.
	 */
	public void runNext() {
		stepIndex ++;
		
		try {
			if(stepIndex >= steps.size() || sink == null) {
				throw new IllegalStateException();
			} else {
				while(stepIndex < steps.size()) {
					TicketRequest step = (TicketRequest)steps.elementAt(stepIndex);
					// The slot is cleared before execute, so a later runNext cannot run the same
					// step again.
					steps.setElementAt(null, stepIndex);
					int ret = step.execute(this);
					// -2: Kette abbrechen, 0: mit dem naechsten Schritt weitermachen
					if(ret == -2) {
						steps = null;
					}
					if(ret != 0) {
						break;
					}
					stepIndex ++;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			showError("Execution error:\n\n"+e);
		}
	}
	
	public void showError(String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(app.getContext());
		
		dialog.setMessage(msg).setTitle("Internal error").setNegativeButton(R.string.haf_back, new BackClickListener2(this));
		dialog.show();
	}
	
}
