/*
 * Runs a modal order-entry window: one menu table per ProductType in tabs, a search tab, an order
 * table with its total, and a reservation combo box that picks the current order. A product is
 * added by double-clicking a menu or search row, or by dropping text onto the order table. Both
 * paths store the product id in draggedItem and show the shared QuantityDialog, and
 * DialogCloseListener sends the id and chosen quantity to the controller once the dialog hides.
 * Quantity edits, row deletion, reset, save and load also go to the controller, which redraws the
 * window through addData, clearData, setTotalLabel and the reservation methods.
 */
package ordini.gui.view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ordini.enumerations.ProductType;
import ordini.gui.dnd.MenuTableTransferHandler;
import ordini.interfaces.IOrdersController;
import ordini.interfaces.IOrdersView;
import ordini.interfaces.IProduct;

import utils.Config;
import utils.Logger;
import utils.Settings;

public class OrdersView extends AbstractBasicView  implements IOrdersView {

    /**
     * Index in the table model, not the view: the id column is removed from the view but stays in
     * the model, so getModel().getValueAt(row, 0) still returns the product id.
     */
    private static final int ORDER_TAB_ID_COLUMN = 0;

    /**
     * Model index of the quantity, following the row layout written by addData: id, name,
     * quantity, price, subtotal.
     */
    private static final int ORDER_TAB_QT_COLUMN = 2;

    private static final int TOTAL_LBL_FONT_SIZE = 18;

    private final JTabbedPane tpMenu;

    private final JLabel lblTotal;

    private final JMenuBar menu;

    private final JPopupMenu orderPopupMenu;

    private final JTable tabSearch;

    private final JTextFieldWithIcon textToSearch;

    private final JComboBox<String> comboBox;

    private final DefaultComboBoxModel<String> cbModel;

    private final JButton btnReset;

    private final JButton btnConfirm;

    private final JTable tabOrder;
    
    private final DefaultTableModel tabOrderModel;
    
    private final CentAlignTableCellRenderer cellRenderer = new CentAlignTableCellRenderer();

    /**
     * Keyed by ProductType ordinal and filled by makeMenuPanels, so refreshMenuTables can find
     * each category's table again.
     */
    private final Map<Integer, JTable> menuTabs = new HashMap<>();

    /**
     * Reset to zero only by clearData; otherwise the label shows whatever total the controller
     * passes to setTotalLabel.
     */
    private double orderTotal = 0.0;

    /**
     * Product id waiting for a quantity: set just before dial is shown and cleared when dial
     * hides, so a hide with no pending product adds nothing.
     */
    private Optional<Integer> draggedItem = Optional.empty();

    /**
     * One dialog shared by every add path, with a spinner from 1 to 100 in steps of 1.
     */
    private final QuantityDialog dial = new QuantityDialog(this, 1, 100, 1);

    private IOrdersController ctrl;

    private static final Border FRAME_BORDERS = new EmptyBorder(5, 5, 5, 5);

    /**
     * Used both to build entries in addReservation and to split them back in
     * ReservationChangedLister, so both must use the same text.
     */
    private static final String CB_RESERV_SEPARATOR = " - ";

    private static final String WINDOW_TITLE = "Gestione ordinazioni";

    private static final String DRINK_SIZE_COL_LABEL = "Formato";

    private static final String SEARCH = "Ricerca";

    private static final String SEARCH_TOOLTIP = "Ricerca un piatto con una parola che compare nel nome o negli ingredienti";

    private static final String SEARCH_LABEL = "Ricerca un piatto:";

    private static final String EURO = " €";

    private static final String TOTAL = "Totale: ";

    private static final String ORDER_RESET = "Resetta Ordine";

    private static final String ORDER_DELETE_ROW = "Elimina prodotto";

    private static final String MENU_FILE = "File";
    
    private static final String MENU_SAVE = "Salva stato ordini";
    
    private static final String MENU_LOAD = "Carica stato precedente";
    
    private static final String WELCOME_MSG = "Puoi aggiungere un prodotto all'ordinazione corrente in due modi: \n\n"
            + "1  -  Trascinandolo direttamente sulla tabella ordine (sulla destra)'\n"
            + "2  -  Facendoci doppio-click sopra nel menu \n\n"
            + "Per cambiare la quantità di un prodotto puoi modificare direttamente\n"
            + "il valore della cella corrispondente nella colonna 'quantità',\n"
            + "oppure, per eliminarlo complemente puoi farci click-destro sopra\n"
            + "e selezionare 'Elimina prodotto' dal menu a tendina.";

    private static final long serialVersionUID = 1L;

    /**
     * Sets behavior and listners for DialogClosing.
     * The selected product has to be added to the current order, if "OK" is clicked,
     * and then has to be removed for the draggedItem register.
     */
    private class DialogCloseListener extends ComponentAdapter {

        /**
         * Called for every hide of dial: either button's setVisible(false), or the window close,
         * since JDialog hides on close by default. hasConfirmed tells these apart.
         */
        @Override
        public void componentHidden(ComponentEvent e) {
            if(draggedItem.isPresent()) {
                int draggedProductId = draggedItem.get();
                if(dial.hasConfirmed()) {
                    ctrl.cmdAddProductToOrder(draggedProductId, dial.getValue());
                }
                draggedItem = Optional.empty();
            }
        }
    }

    /**
     * Sets behavior and listners for Search field.
     */
    private class SearchFieldChangeListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            doSearch(e);
        }
        public void removeUpdate(DocumentEvent e) {
            doSearch(e);
        }
        public void changedUpdate(DocumentEvent e) {
            doSearch(e);
        }
        /**
         * Each edit of the search field reruns the query with the whole current text, not only the
         * changed part.
         */
        private void doSearch(DocumentEvent e) {
            Document model = e.getDocument();
            try {
                String keyword = model.getText(0, model.getLength());
                // A blank keyword, for example "   ", trims to empty and clears the results
                // instead of asking the controller.
                if(keyword.trim().isEmpty()) {
                    DefaultTableModel tabModel = (DefaultTableModel)tabSearch.getModel();
                    tabModel.setRowCount(0);
                }
                else {
                    populateTable(tabSearch, ctrl.cmdSearch(keyword));
                }
            }
            catch (BadLocationException ex) {
                // Reading from 0 to getLength() stays inside the document, so this exception is
                // not expected here.
                Logger.LOG.writeLog("should not happen so don't worry about it", Logger.LogType.ERROR);
            }
        }
    }

    /**
     * Sets behavior and listners for order's table popup menu.
     */
    private class OrderTablePopupMenuDeleteRow implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            int row = tabOrder.getSelectedRow();
            // No selected row, for example a right-click below the last row, leaves the order
            // unchanged.
            if(row < 0) {
                return;
            }
            int id = (int) tabOrder.getModel().getValueAt(row, ORDER_TAB_ID_COLUMN);
            // A quantity of 0 is how a product is removed from the order; the controller then
            // redraws the table.
            ctrl.cmdSetProductQuantity(id, 0);
        }
    }

    /**
     * Sets behavior and listners for order's table.
     */
    private class OrderTableChangeListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            if(e.getType() == TableModelEvent.UPDATE || e.getColumn() == ORDER_TAB_QT_COLUMN) {
                int row = e.getFirstRow();
                DefaultTableModel model = (DefaultTableModel) e.getSource();
                int newQuantity = (int) model.getValueAt(row, ORDER_TAB_QT_COLUMN);
                int productId = (int) model.getValueAt(row, ORDER_TAB_ID_COLUMN);
                // Sends the edited quantity together with the row's hidden id, so the controller
                // updates that product and redraws the order.
                ctrl.cmdSetProductQuantity(productId, newQuantity);
            }
        }
    }

    /**
     * Sets behavior and listners for order's table popup menu.
     */
    private class OrderTableMouseListener extends MouseAdapter {

        public void mousePressed(MouseEvent me) {
            if(SwingUtilities.isRightMouseButton(me)) {
                JTable currTable = (JTable) me.getSource();
                Point p = me.getPoint();
                int row = currTable.rowAtPoint(p);
                // Selects the row under the cursor, so "Elimina prodotto" acts on the row that was
                // right-clicked, and on none when no row is under it.
                currTable.clearSelection();
                currTable.getSelectionModel().setSelectionInterval(row, row);
                orderPopupMenu.show(currTable, me.getX(), me.getY());
            }
        }
    }

    /**
     * Sets behavior and listners for Menu tables.
     */
    private class MenuTableMouseListener extends MouseAdapter {

        private static final int ID_COLUMN = 0;

        private static final int DOUBLE_CLICK = 2;

        /**
         * Shared by every category table and the search table; a double-click reads the id from
         * the hidden model column 0 and opens dial, and DialogCloseListener completes the add.
         */
        public void mousePressed(MouseEvent me) {
            JTable currTable = (JTable) me.getSource();
            Point p = me.getPoint();
            int row = currTable.rowAtPoint(p);
            if(me.getClickCount() == DOUBLE_CLICK) {
                int productId = (int) currTable.getModel().getValueAt(row, ID_COLUMN);
                draggedItem = Optional.of(productId);
                dial.setVisible(true);
            }
        }
    }

    /**
     * Sets behavior and listners for choose combobox.
     */
    private class ReservationChangedLister implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            @SuppressWarnings("unchecked")
            JComboBox<String> cb = (JComboBox<String>)e.getSource();
            String sel = (String) cb.getSelectedItem();
            // A null selection, such as when the combo box has no entries, changes nothing.
            if(sel != null) {
                // For an entry "7 - name", splitting on " - " gives "7", which becomes order id 7.
                int id = Integer.parseInt(sel.split(CB_RESERV_SEPARATOR)[0]);
                ctrl.cmdSetCurrentOrder(id);
            }
        }
    }

    /**
     * Sets behavior and listners for drop event on order's table.
     */
    private class OrderTableDropTarget extends DropTarget {

        private static final long serialVersionUID = 1L;

        public void drop(DropTargetDropEvent dtde) {
            // Only plain-text drops are handled; anything else is refused at once.
            if(!dtde.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                dtde.rejectDrop();
                return;
            }
            // The drop must be accepted before its transfer data is read.
            dtde.acceptDrop(dtde.getDropAction());
            String tData = null;
            try {
                tData = (String)dtde.getTransferable().getTransferData(DataFlavor.stringFlavor);
            }
            catch (UnsupportedFlavorException | IOException e) {
                Logger.LOG.exception("drag and drop error", Logger.LogType.ERROR, e);
            }
            if(tData != null) {
                // The dropped text must be a product id. Other text, such as a row dragged from
                // this table, is refused.
                int productId;
                try {
                    productId = Integer.parseInt(tData);
                } catch (NumberFormatException e) {
                    dtde.dropComplete(false);
                    return;
                }
                // dial is modal, so setVisible(true) blocks until it hides; the drop is reported
                // complete first so the drag ends before the dialog opens.
                dtde.dropComplete(true);
                draggedItem = Optional.of(productId);
                dial.setVisible(true);
            } else {
                dtde.dropComplete(false);
            }
        }
    }

    public OrdersView(IOrdersController c) {
        // The controller must have a reference to this view before makeMenuPanels runs, because
        // makeMenuTable fetches each category's products through ctrl, which only
        // attachViewObserver assigns.
        super(WINDOW_TITLE);
        super.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        c.attachView(this);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Sets the content pane to BorderLayout before components are added, so the tabbed pane
        // added without a constraint takes the center and pOrder the east side.
        setLayouts();

        tpMenu = new JTabbedPane(JTabbedPane.TOP);
        getContentPane().add(tpMenu);

        makeMenuPanels();

        JPanel pSearch = new JPanel();
        pSearch.setLayout(new BorderLayout(0, 0));
        tpMenu.addTab(SEARCH, MenuIcons.SEARCH.getIcon(), pSearch, null);

        tabSearch = new JTable();
        tabSearch.setDragEnabled(true);
        tabSearch.setModel(new MenuTableModel(new Object[][] {}));
        // Hides the id column from view; the model keeps it so MenuTableMouseListener can read the
        // product id.
        tabSearch.removeColumn(tabSearch.getColumnModel().getColumn(0));
        
        JScrollPane spSearch = new JScrollPane(tabSearch);

        JPanel panel = new JPanel();
        JLabel lblSearch = new JLabel(SEARCH_LABEL);
        textToSearch = new JTextFieldWithIcon(10, MenuIcons.SEARCH_16.getURL());
        textToSearch.setHorizontalAlignment(SwingConstants.CENTER);
        textToSearch.setColumns(10);
        textToSearch.setToolTipText(SEARCH_TOOLTIP);

        pSearch.add(spSearch);
        pSearch.add(panel, BorderLayout.NORTH);
        panel.add(lblSearch);
        panel.add(textToSearch);


        JPanel pOrder = new JPanel();
        getContentPane().add(pOrder, BorderLayout.EAST);
        pOrder.setLayout(new BorderLayout(0, 0));

        JPanel pOrderBtns = new JPanel();

        btnConfirm = new JButton();
        btnConfirm.setIcon(MenuIcons.CONFIRM.getIcon());

        btnReset = new JButton();
        btnReset.setIcon(MenuIcons.TRASH.getIcon());
        btnReset.setToolTipText(ORDER_RESET);

        lblTotal = new JLabel(TOTAL+orderTotal+EURO);

        pOrder.add(pOrderBtns, BorderLayout.SOUTH);
        pOrderBtns.add(btnReset);
        pOrderBtns.add(btnConfirm);
        pOrderBtns.add(lblTotal);
        lblTotal.setFont(new Font(lblTotal.getName(), Font.PLAIN, TOTAL_LBL_FONT_SIZE));

        orderPopupMenu = new JPopupMenu();
        JMenuItem deleteItem = new JMenuItem(ORDER_DELETE_ROW);
        deleteItem.addActionListener(new OrderTablePopupMenuDeleteRow());
        orderPopupMenu.add(deleteItem);


        tabOrder = new JTable();
        tabOrder.setModel(new OrderTableModel(
                new Object[][] {}             
                ));
        tabOrder.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The id is hidden here too, so the listeners read it from the model rather than from view
        // columns.
        tabOrder.removeColumn(tabOrder.getColumnModel().getColumn(ORDER_TAB_ID_COLUMN));
        tabOrder.setDragEnabled(true);
        tabOrder.setDropMode(DropMode.ON);
        // This drop target replaces the table's default one, so drops reach
        // OrderTableDropTarget.drop.
        tabOrder.setDropTarget(new OrderTableDropTarget());
        tabOrder.setFillsViewportHeight(true);
        
        // Kept so addData and clearData can write rows without casting the model each time.
        tabOrderModel = (DefaultTableModel) tabOrder.getModel();
        setColumnAlignCenter(tabOrder);

        JScrollPane scrollPane = new JScrollPane(tabOrder);
        pOrder.add(scrollPane, BorderLayout.WEST);

        cbModel = new DefaultComboBoxModel<>();
                
        JPanel pReservations = new JPanel();
        pOrder.add(pReservations, BorderLayout.NORTH);
        pReservations.setLayout(new BoxLayout(pReservations, BoxLayout.X_AXIS));
        
        Box verticalBox = Box.createVerticalBox();
        pReservations.add(verticalBox);
        
        comboBox = new JComboBox<>();
        verticalBox.add(comboBox);
        comboBox.setModel(cbModel);
        
        
        setIconImage(MenuIcons.MENU.getIcon().getImage());
        menu = new JMenuBar();
        makeMenuBar();
        // Must run after every component and dial exist, since each listener is attached to one of
        // them.
        setListeners();
        setLocationRelativeTo(null);
        pack();
        // The window stays hidden until open() is called, which also recenters it after pack has
        // set its size.
        setVisible(false);
    }

    /**
     * Clears the table, then adds one row per product as id, toString name, description and price;
     * a null collection leaves the table empty.
     */
    private void populateTable(JTable table, Collection<IProduct> rows) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // reset table
        model.setRowCount(0);
        if(rows != null) {
            rows.forEach( c -> {
                Object[] rowToAdd = new Object[] {
                        c.getId(),
                        c.toString(),
                        c.getDescription(),
                        c.getPrice()
                };
                model.addRow(rowToAdd);
            });
        }
    }

    /**
     * Builds one category tab: hidden id column, centered numbers, drag export through
     * MenuTableTransferHandler, and double-click to add.
     */
    private JTable makeMenuTable(ProductType c) {
        JTable table = new JTable();
        table.setModel(new MenuTableModel(new Object[][] {}));
        table.setDragEnabled(true);
        table.setTransferHandler(new MenuTableTransferHandler());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.removeColumn(table.getColumnModel().getColumn(0));
        setColumnAlignCenter(table);

        populateTable(table, ctrl.cmdGetProductsByCategory(c));
        table.addMouseListener(new MenuTableMouseListener());

        // After the id column is removed, view column 1 is model column 2, the description, so
        // drinks show that column under a size header instead.
        if(c == ProductType.DRINK) {
            table.getColumnModel().getColumn(1).setHeaderValue(DRINK_SIZE_COL_LABEL);
        }
        return table;
    }
    
    private void makeMenuPanels() {        
        for(ProductType c : ProductType.values()) {
            JTable tab = makeMenuTable(c);

            JScrollPane scrollPane = new JScrollPane(tab);
            // valueOf requires a MenuIcons constant named like each ProductType, or it throws
            // IllegalArgumentException.
            ImageIcon icon = MenuIcons.valueOf(c.name()).getIcon();
            
            tpMenu.addTab(c.toString(), icon, scrollPane, null);
            menuTabs.put(c.ordinal(), tab);
        }
    }

    /**
     * Saving and loading are handed to the controller; the menu bar only forwards the clicks.
     */
    private void makeMenuBar() {
        
        JMenu menuFile = new JMenu(MENU_FILE);
        JMenuItem itmSave = new JMenuItem(MENU_SAVE);
        JMenuItem itmLoad = new JMenuItem(MENU_LOAD);
        itmSave.addActionListener(e -> ctrl.cmdSaveState());
        itmLoad.addActionListener(e -> ctrl.cmdLoadState());
        
        menuFile.add(itmSave);
        menuFile.add(itmLoad);
               
        menu.add(menuFile);
        setJMenuBar(menu);

    }

    private void setLayouts() {
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setBorder(FRAME_BORDERS);
        contentPane.setLayout(new BorderLayout(0, 0));
    }

    private void setListeners() {
        tabSearch.addMouseListener(new MenuTableMouseListener());
        textToSearch.getDocument().addDocumentListener(new SearchFieldChangeListener());
        tabOrder.addMouseListener(new OrderTableMouseListener());
        tabOrder.getModel().addTableModelListener(new OrderTableChangeListener());
        tabSearch.setTransferHandler(new MenuTableTransferHandler());
        comboBox.addActionListener(new ReservationChangedLister());
        btnReset.addActionListener(e -> ctrl.cmdResetOrder());
        btnConfirm.addActionListener(e -> this.dispose());
        dial.addComponentListener(new DialogCloseListener());
    }

    /**
     * Only columns whose model reports Integer or Double get the centering renderer; others keep
     * the default renderer.
     */
    private void setColumnAlignCenter(JTable table) {
        table.setDefaultRenderer(Integer.class, cellRenderer);
        table.setDefaultRenderer(Double.class, cellRenderer);
    }
    
    /**
     * Puts the window in the middle of the screen; for a 1920x1080 screen and an 800x600 window
     * the location is (560, 240).
     */
    private void centerWindow(Window frame) {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (int) ((dimension.getWidth() - frame.getWidth()) / 2);
        int y = (int) ((dimension.getHeight() - frame.getHeight()) / 2);
        frame.setLocation(x, y);
    }

    /**
     * Relies on menuTabs holding one table per category, as makeMenuPanels left it.
     */
    @Override
    public void refreshMenuTables() {
        for(ProductType c : ProductType.values()) {
            populateTable(menuTabs.get(c.ordinal()), ctrl.cmdGetProductsByCategory(c));
        }
    }

    /**
     * The subtotal column is quantity times price, e.g. 2 × 4.5 gives 9.0.
     */
    @Override
    public void addData(int id, String name, double quantity, double price) {
        tabOrderModel.addRow(new Object[] {
                id,
                name,
                quantity,
                price,
                quantity*price
        });    
    }

    @Override
    public void clearData() {
        tabOrderModel.setRowCount(0);
        // Clearing the rows also zeroes the stored total and the label, so an empty order never
        // shows an old total.
        orderTotal = 0;
        setTotalLabel(orderTotal);
    }

    @Override
    public void setTotalLabel(double tot) {
        // Plain double concatenation, so 12.5 shows as "Totale: 12.5 €".
        lblTotal.setText(TOTAL+tot+EURO);
    }

    @Override
    public void attachViewObserver(IOrdersController c) {
        this.ctrl = c;
    }

    @Override
    public void open() {
        // The order table and the reservation list are reloaded through the controller on every
        // opening.
        ctrl.cmdRefresh(this);
        ctrl.cmdSetReservations(this);
        centerWindow(this);
        // Queued so it runs on the event thread while the modal window is showing;
        // setVisible(true) below blocks until the window closes.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              if(Config.getBoolean(Settings.FIRST_START_ORDERS_GUI.name())) {
                JOptionPane.showMessageDialog(null, WELCOME_MSG, "Primo utilizzo!", JOptionPane.INFORMATION_MESSAGE, MenuIcons.ORDER.getIcon());
                // Saving the flag as false makes the welcome message appear only on the first
                // opening.
                Config.setProperty(Settings.FIRST_START_ORDERS_GUI.name(), "false");
                Config.saveCfgFile();
              }
            }
        });
        setVisible(true);
    }

    @Override
    public void clearReservations() {
        cbModel.removeAllElements();
    }

    @Override
    public void addReservation(String name, int id) {
        // Entries take the form "id - name", which ReservationChangedLister parses back into the
        // id.
        cbModel.addElement(id + CB_RESERV_SEPARATOR + name);
    }
}
