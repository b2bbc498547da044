/*
 * Modal dialog that asks for a whole quantity with a spinner bounded by the constructor's min, max
 * and step. Either button records whether the user confirmed and then hides the dialog, so its
 * owner reads hasConfirmed and getValue once it is hidden. The spinner keeps its last value
 * between showings.
 */
package ordini.gui.view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

class QuantityDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JSpinner spinner;

    private boolean confirmed;

    private static final String OK_BUTTON = "Conferma";

    private static final String CANCEL_BUTTON = "Annulla";

    private static final String TITLE = "Seleziona quantità";

    public QuantityDialog(Dialog owner, int min, int max, int step) {
        super(owner, TITLE, true);
        JButton btnOk = new JButton(OK_BUTTON);
        // The spinner starts at min; with (1, 100, 1) it starts at 1.
        spinner = new JSpinner(new SpinnerNumberModel(min, min, max, step));
        JButton btnCancel = new JButton(CANCEL_BUTTON);
        getContentPane().setLayout(new BorderLayout(10, 10));
        getContentPane().add(btnOk, BorderLayout.WEST);
        getContentPane().add(btnCancel, BorderLayout.EAST);
        getContentPane().add(spinner, BorderLayout.CENTER);
        btnOk.addActionListener(e -> {
            confirmed = true;
            setVisible(false);
        });
        btnCancel.addActionListener(e -> {
            confirmed = false;
            setVisible(false);
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Only clears the flag; the default hide-on-close then hides the dialog, so
                // listeners waiting for the hide see it as not confirmed.
                confirmed = false;
            }
        });
        pack();
        setLocationRelativeTo(owner);
    }

    public boolean hasConfirmed() {
        return confirmed;
    }

    public int getValue() {
        // The model is built from int arguments, so its value is an Integer and the cast holds.
        return (int) spinner.getValue();
    }
}
