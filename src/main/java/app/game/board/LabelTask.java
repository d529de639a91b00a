/*
 * A one-method callback: implementers learn of the dialog's dismissal through onDismiss.
 */
package app.game.board;

/** Work a dialog hands over to a helper that labels it; told when the dialog closes. */
public interface LabelTask {
	void onDismiss();
}
