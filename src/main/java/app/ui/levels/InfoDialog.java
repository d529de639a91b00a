/*
 * A panel drawn over "dialogBackground" that holds one label and sizes itself to that label.
 * resizeToContent recomputes the bounds when X is called with a non-null argument and whenever
 * refresh or relayout is called, and those two differ only in name. While a_4 is null, resizing
 * does nothing.
 */
package app.ui.levels;


import app.game.board.BoardScreen;
import app.game.board.UiFactory;
import app.scene.BaseStage;

public class InfoDialog extends i.e.a.p.a.k.t implements BoardScreen.BoardActorSupplier {
	public final i.e.a.p.a.k.h_2 bodyLabel;

	public InfoDialog(UiFactory uiFactory) {
		L0(uiFactory.getAssets().getDrawable("dialogBackground"));
		{
			BaseStage context = uiFactory.getAssets();
			bodyLabel = context.createLabel("", context.labelStyle);
			bodyLabel.B = true;
			bodyLabel.e();
			bodyLabel.Z(728 - 40);
			i.e.a.p.a.k.b cell = w0(bodyLabel);
			cell.q = i.e.a.p.a.k.b.O;
			cell.d();
			cell.o = i.e.a.p.a.k.b.L;

			f = i.e.a.p.a.i_2.childrenOnly;
		}
	}

	// fits the dialog to the label, anchored near the top of the stage
	public final void resizeToContent() {
		if (a_4 == null) return;
		// The height is at least 120, otherwise the label's l plus 40: an l of 200 gives 240, and
		// an l of 50 gives 120. reducedWidth is 0, so the width is 728 and x is 20.
		float height = Math.max(120, bodyLabel.l + 40);
		float reducedWidth = 0;
		float w = 728 - reducedWidth;
		float x = 20 + reducedWidth / 2;
		O(x, a_4.a_4.c - height - 30, w, height
		);
	}

	@Override public void X(i.e.a.p.a.h_2 e) {
		super.X(e);
		if (e != null) {
			resizeToContent();
		}
	}

	public final void refresh() {
		resizeToContent();
	}

	public final void relayout() {
		resizeToContent();
	}

	@Override public i.e.a.p.a.b asActor() {
		return this;
	}
}
