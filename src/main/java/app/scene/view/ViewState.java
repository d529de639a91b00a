package app.scene.view;

/** The state of the stage's Android view, kept by BaseStage. */
public class ViewState {
}
