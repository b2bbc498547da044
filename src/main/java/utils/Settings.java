package utils;

/**
 * Flags for the first start and for hints and warnings shown in the GUI.
 */
public enum Settings {

    /**
     * Primo avvio del programma.
     */
    FIRST_START,

    /**
     * Mostrare il suggerimento nella gui degli ordini
     */
    FIRST_START_ORDERS_GUI,

    /**
     * Mostrare il suggerimento nella gui delle prenotazioni
     */
    FIRST_START_RESERVATION,

    /**
     * Mostra l'avviso prima di caricare il menu
     */
    SHOW_MENU_WARNING;
}
