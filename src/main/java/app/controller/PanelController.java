package app.controller;

/** A controller a ViewStack can be made for and found again by its class name among the cached boards; busy while a panel of it is up. */
public interface PanelController {
    boolean isPanelBusy();
}
