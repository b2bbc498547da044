package prenotazioni.view;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.time.LocalDate;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import prenotazioni.ScreenDimension;
import prenotazioni.controller.ControllerSettings;
import prenotazioni.giorni.DayImpl;
import prenotazioni.giorni.DayOfWeek;
import prenotazioni.giorni.Month;
import prenotazioni.model.Time;

import utils.Logger;

/**
 * View facente parte del sistema di gestione secondo logica MVC, rappresenta la
 * parte di interfaccia utente per la modifica delle impostazioni di default
 * relative al ristorante (modifica di orari posti per il ristorante). Eredita
 * da JDialog e implementa IViewSettings.
 * 
 */
public class ViewSettings extends JDialog implements IViewSettings {
    private static final long serialVersionUID = 2421647433500323324L;
    /**
     * Rappresenta il controller che deve essere agganciato alla view.
     */
    private ControllerSettings ctrl;
    /**
     * Dimensione in larghezza dello schermo.
     */
    private final int sw = ScreenDimension.getDimension().getFirst();
    /**
     * Dimensione in altezza dello schermo.
     */
    private final int sh = ScreenDimension.getDimension().getSecond();
    /**
     * Button per cambio di giorno di chiusura.
     */
    private final JButton dayClose = new JButton("Nuovo giorno di chiusura");
    /**
     * Button per cambio di orario di apertura.
     */
    private final JButton time = new JButton("Cambia l'orario");
    /**
     * Button per cambio di posti a sedere.
     */
    private final JButton number = new JButton("Cambia il numero di posti");
    /**
     * Istanza di NumSeats, ovvero di finestra che permette di modificare il
     * numero di posti a sedere.
     */
    private final NumSeats numSeats = new NumSeats();
    /**
     * Istanza di NewTime, ovvero di finestra che permette di modificare l'orario
     * di apertura e chiusura.
     */
    private final NewTime newTime = new NewTime();
    /**
     * Istanza di NewDayClose, ovvero di finestra che permette di selezionare un
     * nuovo giorno di chiusura.
     */
    private final NewDayClose newDayClose = new NewDayClose();

    /**
     * Costruttore della View relativa alla sezione di gestione delle impostazioni.
     */
    public ViewSettings() {
        // The dialog blocks every other window of the application while shown. The three editor
        // frames opt out of this with APPLICATION_EXCLUDE, so they stay usable on top of it.
        super.setModalityType(ModalityType.APPLICATION_MODAL);
        // Closing with the X does nothing by itself. The listener installed by setClose decides
        // what happens: it saves, then hides.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // The listener dereferences ctrl when the window closes. attachViewObserver must therefore
        // run before the user can close the dialog; the inner frames' buttons rely on the same
        // field.
        setClose();
        setLayout(new FlowLayout()); // layout per modificare l'aspetto della view, i button sono diposti orizzontalmente
        getContentPane().setBackground(Color.ORANGE);
        setTitle("Modifica impostazioni");
        // Listener
        dayClose.addActionListener(e -> newDayClose.open());
        time.addActionListener(e -> newTime.open());
        number.addActionListener(e -> numSeats.open());
        getContentPane().add(dayClose);
        getContentPane().add(time);
        getContentPane().add(number);
        // pack comes first so the final size is known when setLocationRelativeTo(null) centres the
        // dialog on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    public void attachViewObserver(final ControllerSettings controller) {
        // This sets the controller used by every button and by the close listener. Until it is
        // called, ctrl is null.
        ctrl = controller;
    }

    @Override
    public void open() {
        setVisible(true);
    }
    /**
     * Metodo privato della classe ViewSettings, serve soprattutto per chiudere la
     * view quando l'utente clicca la X.
     */
    private void setClose() {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                try {
                    // Saving happens on every close, not only after a change.
                    ctrl.save();
                } catch (IOException e1) {
                    // A failed save is logged and shown; the dialog is still hidden below.
                    Logger.LOG.exception("ERRORE NEL SALVATAGGIO DEL FILE", Logger.LogType.ERROR, e1);
                    JOptionPane.showMessageDialog(ViewSettings.this, "ERRORE NEL SALVATAGGIO DEL FILE", "ERRORE",
                            JOptionPane.ERROR_MESSAGE);
                }
                // The dialog is hidden, not disposed, so open() can show the same instance again.
                setVisible(false);
            }
        });
    }

    /**
     * Classe interna alla view , rappresenta la parte di interfaccia utente
     * preposta all'inserimento di numero di posti a sedere.
     * 
     */
    private class NumSeats extends JFrame {
        private static final long serialVersionUID = -6040659722476755449L;
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente relativa al CENTRO per la finestra.
         */
        private final JPanel mainP = new JPanel(new FlowLayout());
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente di conferma dell'operazione (button) per la finestra.
         */
        private final JPanel pButton = new JPanel(new FlowLayout());
        /**
         * Costruttore della classe NumSeats, ossia una classe che rappresenta la parte di
         * interfaccia utente per l'inserimento di un nuovo numero di posti a sedere;
         * eredita da JFrame.
         */
        public NumSeats() {
            // This lets the frame take input while the application-modal ViewSettings dialog is
            // open.
            super.setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
            setLayout(new BorderLayout());
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            mainP.setBackground(Color.ORANGE);
            pButton.setBackground(Color.ORANGE);
            // The size is a fraction of the screen, e.g. 1920x1080 gives 640x180.
            setSize(sw / 3, sh / 6);
            setLocationRelativeTo(null);
            setTitle("Cambia numero di posti");
            // CENTER
            final JLabel lSeats = new JLabel("Numero di posti: ");
            // The column count scales with screen width, e.g. 1920 / 350 = 5 columns.
            final JTextField tfSeats = new JTextField(sw / 350);
            mainP.add(lSeats, BorderLayout.CENTER);
            mainP.add(tfSeats, BorderLayout.CENTER);
            // SOUTH
            final JButton ok = new JButton("OK");
            ok.addActionListener(e -> {
                // Empty or non-numeric text is refused with a message; the window stays visible.
                try {
                    ctrl.changeSit(Integer.parseInt(tfSeats.getText()));
                } catch (final NumberFormatException ex) {
                    JOptionPane.showMessageDialog(this, "CONTROLLA I DATI", "ERRORE", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                tfSeats.setText("");
                setVisible(false);
            });
            pButton.add(ok);
            // IN GENERALE
            getContentPane().add(mainP, BorderLayout.CENTER);
            getContentPane().add(pButton, BorderLayout.SOUTH);
        }
        /**
         * Rende visibile la finestra.
         */
        public void open() {
            setVisible(true);
        }
    }
    /**
     * Classe interna alla view , rappresenta la parte di interfaccia utente
     * preposta alla modifica dell'orario di apertura/chiusura e di un giorno.
     * 
     */
    private class NewTime extends JFrame {
        private static final long serialVersionUID = -1447113152959662254L;
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente relativa alla parte alta della finestra (titolo e
         * selezione di un giorno della settimana).
         */
        private final JPanel pNorth = new JPanel(new FlowLayout());
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente relativa al checkbox per la finestra.
         */
        private final JPanel pcheck = new JPanel(new FlowLayout());
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente relativa all'orario di apertura per la finestra.
         */
        private final JPanel pOpen = new JPanel(new FlowLayout());
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente relativa all'orario di chiusura per la finestra.
         */
        private final JPanel pClose = new JPanel(new FlowLayout());
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente per i button.
         */
        private final JPanel pButton = new JPanel(new FlowLayout());
        /**
         * Rappresenta un RIDONDANTE per la costruzione della finestra.
         */
        private final Container pane = getContentPane();
        /**
         * Rappresenta un button caratterizzato da un check che permette l'eliminazione di
         * TUTTI gli orari relativi a quel certo giorno.
         */
        private final Checkbox cb = new Checkbox("Eliminare tutti gli orari di quel giorno");
        /**
         * Rappresenta il menù a tendina per la scelta del giorno della settimana.
         * Contiene i possibili valori dei giorni della settimana.
         */
        private JComboBox<DayOfWeek> cbDayOW;
        /**
         * Rappresenta il menù a tendina per la scelta dell'ora di apertura.
         * Contiene le ore della giornata possibili.
         */
        private JComboBox<String> cbHourOpen;
        /**
         * Rappresenta il menù a tendina per la scelta dei minuti di apertura.
         * Contiene i minuti della giornata possibili.
         */
        private JComboBox<String> cbMinOpen;
        /**
         * Rappresenta il menù a tendina per la scelta dell'ora di chiusura.
         * Contiene le ore della giornata possibili.
         */
        private JComboBox<String> cbHourClose;
        /**
         * Rappresenta il menù a tendina per la scelta dei minuti di chiusura.
         * Contiene i minuti della giornata possibili.
         */
        private JComboBox<String> cbMinClose;
        /**
         * Label che indica il campo relativo all'inserimento dell'ora in merito
         * all'apertura.
         */
        private final JLabel labhourOpen = new JLabel("Ore: ");
        /**
         * Label che indica il campo relativo all'inserimento dei minuti in merito
         * all'apertura.
         */
        private final JLabel labminOpen = new JLabel("Minuti: ");
        /**
         * Label che indica il campo relativo all'inserimento dell'ora in merito
         * alla chiusura.
         */
        private final JLabel labhourClose = new JLabel("Ore: ");
        /**
         * Label che indica il campo relativo all'inserimento dei minuti in merito
         * alla chiusura.
         */
        private final JLabel labminClose = new JLabel("Minuti: ");
        /**
         * Array di stringhe relativo alle possibili ore.
         */
        private String[] aHour;
        /**
         * Array di stringhe relativo ai possibili minuti.
         */
        private String[] aMinutes;

        /**
         * Costruttore della classe NewTime, ossia una classe che rappresenta la parte di
         * interfaccia utente per la gestione di un nuovo orario in un giorno; eredita da
         * JFrame.
         */
        public NewTime() {
            // This lets the frame take input while the application-modal ViewSettings dialog is
            // open.
            super.setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
            setLayout(new BorderLayout());
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // serie di impostazioni a livello grafico
            setColor(pNorth);
            setColor(pOpen);
            setColor(pClose);
            setColor(pButton);
            setColor(pcheck);
            setTitle("Modifica orario");
            // setto i button
            setButtonTime();
            // SOUTH
            final JButton ok = new JButton("OK");
            ok.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent e) {
                    // When save rejects the times it shows the error dialog, and the entered values
                    // stay for the user to correct.
                    if (!save()) {
                        return;
                    }
                    reset();
                    setVisible(false);
                }
            });
            final JButton other = new JButton("Nuovo orario");
            other.addActionListener(e -> {
                if (!save()) {
                    return;
                }
                reset();
                // Hiding and showing again keeps the frame open with freshly rebuilt controls for
                // another entry.
                setVisible(false);
                setVisible(true);
            });
            pButton.add(ok);
            pButton.add(other);
            /*
             * IN GENERALE
             */
            
            pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS)); 
            pNorth.setAlignmentX(CENTER_ALIGNMENT);
            pane.add(pNorth);
            pOpen.setAlignmentX(CENTER_ALIGNMENT);
            pane.add(pOpen);
            pClose.setAlignmentX(CENTER_ALIGNMENT);
            pane.add(pClose);
            pcheck.setAlignmentX(CENTER_ALIGNMENT);
            pane.add(pcheck);
            pButton.setAlignmentX(CENTER_ALIGNMENT);
            pane.add(pButton);

            // pack comes first so the size is known when the frame is centred.
            pack();
            setLocationRelativeTo(null);
        }
        /**
         * Metodo privato relativo al set del colore di sfondo dei vari pannelli.
         * @param p parametro relativo a cui viene impostato il nuovo colore.
         */
        private void setColor(final JPanel p) {
            p.setBackground(Color.ORANGE);
        }
        /**
         * Rende visibile la finestra.
         */
        public void open() {
            setVisible(true);
        }
        /**
         * Metodo privato che viene richiamato quando l'utente vuole inserire nuovi orari
         * (sia di apertura che di chiusura).
         * @return false when the times are rejected
         */
        private boolean save() {
            // Each combo index is mapped back through the same array it was built from. Hours
            // therefore come out in 1..24 and minutes in 0..59.
            final Time open = new Time(Integer.parseInt(aHour[cbHourOpen.getSelectedIndex()]),
                    Integer.parseInt(aMinutes[cbMinOpen.getSelectedIndex()]));
            final Time close = new Time(Integer.parseInt(aHour[cbHourClose.getSelectedIndex()]),
                    Integer.parseInt(aMinutes[cbMinClose.getSelectedIndex()]));
            // Only a closing time strictly earlier than the opening time is rejected. Equal times
            // are passed to the controller.
            if (close.compareTo(open) < 0) {
                openD();
                return false;
            }
            /*
             * il +1 serve perchè altrimenti il getSelectedIndex del JcomboBox mi darà la
             * prima voce come 0 e mentre il Monday del DayOfWeek darà 1
             */
            final int day = (cbDayOW.getSelectedIndex() + 1) % 7;
            // The combo index is mapped to a day number: index 0 gives 1, index 5 gives 6, and
            // index 6 gives (6 + 1) % 7 = 0.
            ctrl.changeTime(day, open, close, cb.getState());
            return true;
        }
        /**
         * Metodo privato che viene richiamato quando l'utente sbaglia ad inserire l'orario
         * (mette una data di chiusura prima di una di apertura).
         */
        private void openD() {
            // The dialog is modal and owned by this frame. setVisible(true) below blocks until OK
            // disposes it.
            final JDialog dialog = new JDialog(this, true);
            dialog.setLayout(new BorderLayout());
            // The size is a fraction of the screen, e.g. 1920x1080 gives 384x270.
            dialog.setSize(sw / 5, sh / 4);
            final JLabel message = new JLabel("L'orario è sbagliato!!");
            final JButton ok = new JButton("OK");
            ok.addActionListener(e -> dialog.dispose());
            dialog.add(message, BorderLayout.CENTER);
            dialog.add(ok, BorderLayout.SOUTH);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);

        }
        /**
         * Metodo privato per la costruzione della parte di interfaccia utente relativa
         * (in particolar modo) all'input di orari.
         */
        private void setButtonTime() {
            final JLabel title = new JLabel("Cambia l'orario del giorno:");
            final JLabel labdayOW = new JLabel("Giorno: ");
            // New combo boxes are created on every call, so reset can rebuild the panels from
            // scratch.
            cbDayOW = new JComboBox<DayOfWeek>(DayOfWeek.values());
            pNorth.add(title);
            pNorth.add(labdayOW);
            pNorth.add(cbDayOW);

            // sotto
            pcheck.add(cb);
            // siamo con il tempo
            aHour = new String[24];

            // Index i holds hour i + 1, so the list runs "01".."24" and has no "00". For example,
            // i = 8 gives "09" and i = 9 gives "10".
            for (int i = 0; i < 9; i++) {
                aHour[i] = new StringBuilder("0").append(Integer.toString(i + 1)).toString();
            }
            for (int i = 9; i < 24; i++) {
                aHour[i] = Integer.toString(i + 1);
            }
            cbHourOpen = new JComboBox<String>(aHour);
            cbHourClose = new JComboBox<String>(aHour);
            // minuti
            aMinutes = new String[60];

            for (int i = 0; i < 10; i++) {
                aMinutes[i] = new StringBuilder("0").append(Integer.toString(i)).toString();
            }
            for (int i = 10; i < 60; i++) {
                aMinutes[i] = Integer.toString(i);
            }
            cbMinOpen = new JComboBox<String>(aMinutes);
            cbMinClose = new JComboBox<String>(aMinutes);
            final JLabel labOpen = new JLabel("APERTURA"); // label da impostare con gli orari di apertura
            pOpen.add(labOpen);
            final JLabel labClose = new JLabel("CHIUSURA"); // label da impostare con gli orari di chiusura
            pClose.add(labClose);
            pOpen.add(labhourOpen);
            pOpen.add(cbHourOpen);
            pOpen.add(labminOpen);
            pOpen.add(cbMinOpen);
            pClose.add(labhourClose);
            pClose.add(cbHourClose);
            pClose.add(labminClose);
            pClose.add(cbMinClose);

        }
        /**
         * Metodo privato che permette di resettare il tutto, ossia di riportare
         * l'interfaccia allo stato iniziale.
         */
        private void reset() {
            // pcheck is not cleared. Adding cb again in setButtonTime moves it within the same
            // container, so it still appears once.
            pNorth.removeAll();
            pOpen.removeAll();
            pClose.removeAll();
            // The checkbox is unticked so the next entry does not delete all of a day's times by
            // default.
            cb.setState(false);
            setButtonTime();
        }

    }
    /**
     * Classe interna alla view , rappresenta la parte di interfaccia utente
     * preposta per la selezione di un nuovo giorno di chiusura.
     * 
     */
    private class NewDayClose extends JFrame {
        private static final long serialVersionUID = -3509269289140819878L;
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente relativa al NORD per la finestra.
         */
        private final JPanel pNorth = new JPanel(new FlowLayout());
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente relativa alle combo box per la selezione di giorno, mese e anno
         * per la finestra.
         */
        private final JPanel mainP = new JPanel(new FlowLayout());
        /**
         * Istanza di JPanel, rappresenta un RIDONDANTE per creare la parte di interfaccia
         * utente di conferma dell'operazione (button) per la finestra.
         */
        private final JPanel pButton = new JPanel(new FlowLayout());
        /**
         * Array di stringhe, all'interno di aDay ci saranno i possibili giorni.
         */
        private String[] aDay;
        /**
         * Rappresenta il menù a tendina per la scelta del giorno.
         * Contiene i possibili valori dei giorni del mese.
         */
        private JComboBox<String> cbDay;
        /**
         * Array di mesi, all'interno di aMonth ci saranno i possibili mesi.
         */
        private Month[] aMonth;
        /**
         * Rappresenta il menù a tendina per la scelta del mese.
         * Contiene i possibili valori dei mesi.
         */
        private JComboBox<Month> cbMonth;
        /**
         * Array di stringhe, all'interno di aYear ci saranno i possibili anni.
         */
        private String[] aYear;
        /**
         * Rappresenta il menù a tendina per la scelta dell' anno.
         * Contiene i possibili valori degli anni.
         */
        private JComboBox<String> cbYear;
        /**
         * Costruttore della classe NewDayClose, ossia una classe che rappresenta la parte
         * di interfaccia utente relativa la modifica dei giorni in cui resta chiuso il
         * ristorante; eredita da JFrame.
         */
        public NewDayClose() {
            // This lets the frame take input while the application-modal ViewSettings dialog is
            // open.
            super.setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
            setLayout(new BorderLayout());
            setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            pNorth.setBackground(Color.ORANGE);
            mainP.setBackground(Color.ORANGE);
            pButton.setBackground(Color.ORANGE);
            setSize(sw / 3, sh / 5);
            setLocationRelativeTo(null);
            setTitle("Nuovo giorno di chiusura");
            // NORTH
            final JLabel labTitle = new JLabel("NUOVO GIORNO IN CUI IL RISTORANTE È CHIUSO");
            pNorth.add(labTitle);
            // SOUTH
            final JButton ok = new JButton("OK");
            ok.addActionListener(e -> {
                save();
                // The combo boxes are removed because open() adds a new set each time.
                mainP.removeAll();
                setVisible(false);
            });
            final JButton other = new JButton("Altro giorno");
            // This saves without closing, so several closing days can be added from one set of
            // lists.
            other.addActionListener(e -> save());
            pButton.add(ok);
            pButton.add(other);
            // INSIEME
            getContentPane().add(pNorth, BorderLayout.NORTH);
            getContentPane().add(mainP, BorderLayout.CENTER);
            getContentPane().add(pButton, BorderLayout.SOUTH);
        }
        /**
         * Rende visibile la finestra.
         */
        public void open() {
            // The lists are rebuilt on every open so they start from the current date. Those of
            // a window closed with the X are removed first.
            mainP.removeAll();
            setButton();
            setVisible(true);
        }
        /**
         * Metodo privato che permette di salvare onde poter passare al model il nuovo
         * giorno di chiusura.
         */
        private void save() {
            // The year is taken from the combo index as an offset from the current year. This
            // gives the same value as the text shown in aYear.
            ctrl.addDayClose(new DayImpl(Integer.parseInt(aDay[cbDay.getSelectedIndex()]),
                    (Month) cbMonth.getSelectedItem(), LocalDate.now().getYear() + cbYear.getSelectedIndex()));
        }

        /**
         * Costruisce i menù a tendina di giorno, mese e anno partendo dalla data odierna.
         */
        private void setButton() {
            aDay = new String[31];
            for (int i = 0; i < 31; i++) {
                // The days start at today's day of month and wrap after 31. For example, on the
                // 29th the list is 29, 30, 31, 1, ..., 28. The values are 1..31 whatever the
                // month.
                final int g = (LocalDate.now().getDayOfMonth() + i - 1) % 31 + 1;
                aDay[i] = Integer.toString(g);
            }
            final JLabel labday = new JLabel("Giorno");
            cbDay = new JComboBox<String>(aDay);
            final JLabel labmonth = new JLabel("Mese: ");
            aMonth = new Month[12];
            // The ordinal of the current java.time month is used as the starting index into
            // Month.values().
            final int m = LocalDate.now().getMonth().ordinal();
            for (int i = 0; i < 12; i++) {
                // The list starts at the current month and wraps. For example, starting index 10
                // gives entries at 10, 11, 0, ..., 9.
                aMonth[i] = Month.values()[(m + i) % 12];
            }
            cbMonth = new JComboBox<Month>(aMonth);
            aYear = new String[10];
            for (int i = 0; i < aYear.length; i++) {
                // The list offers the current year and the following nine.
                aYear[i] = Integer.toString(LocalDate.now().getYear() + i);
            }
            final JLabel labyear = new JLabel("Anno: ");
            cbYear = new JComboBox<String>(aYear);
            mainP.add(labday);
            mainP.add(cbDay);
            mainP.add(labmonth);
            mainP.add(cbMonth);
            mainP.add(labyear);
            mainP.add(cbYear);

        }
    }

}
