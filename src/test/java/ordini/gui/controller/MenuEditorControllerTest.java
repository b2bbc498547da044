/*
 * Drives MenuEditorController against a Menu that starts with no products and a recording view,
 * and checks what reaches the view and the menu after each command. EditorView keeps rows by id,
 * so a refused or removed product shows up as a changed row count. It also counts errors, infos
 * and form displays, so each test can check how many messages a command produced. The save test
 * reads the written file back through a new Menu and a fresh OrdersController.
 */
package ordini.gui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import main.TestSupport;

import ordini.enumerations.ProductType;
import ordini.interfaces.IMenu;
import ordini.interfaces.IMenuEditorController;
import ordini.interfaces.IMenuEditorView;
import ordini.model.Menu;
import ordini.model.OrdersManager;
import ordini.model.OrdersModel;

import org.junit.Before;
import org.junit.Test;

/**
 * The menu editor's jobs through MenuEditorController, as Application joins it to a Menu.
 */
public class MenuEditorControllerTest {

    private final EditorView view = new EditorView();
    private IMenu menu;
    private MenuEditorController controller;

    /**
     * Keeps the table rows (id to name) and the messages.
     */
    private static class EditorView implements IMenuEditorView {
        /**
         * Keyed by id, so a test can look up a row's name and count the rows the view holds after
         * a command.
         */
        private final Map<Integer, String> rows = new LinkedHashMap<>();
        private final List<String> errors = new ArrayList<>();
        private final List<String> infos = new ArrayList<>();
        /**
         * Counts showAddProductForm calls; the first test expects one call across its two adds.
         */
        private int formShown;

        @Override
        public void addData(final int id, final String name, final String ingredients, final double price) {
            rows.put(id, name);
        }

        @Override
        public void clearData() {
            rows.clear();
        }

        @Override
        public void notifyErrorOccurred(final String error) {
            errors.add(error);
        }

        @Override
        public void notifyInfoMessage(final String info) {
            infos.add(info);
        }

        @Override
        public void showAddProductForm() {
            formShown++;
        }

        @Override
        public void open() {
        }

        @Override
        public void attachViewObserver(final IMenuEditorController c) {
        }
    }

    @Before
    public void setUp() {
        // Makes sure files/ exists before any Menu reads or writes there.
        TestSupport.start();
        // No file there: the menu starts empty, as at the first start.
        menu = new Menu("files/none.dat");
        controller = new MenuEditorController(menu);
        // The view is attached after the controller is built, and every command below reports to
        // it.
        controller.attachView(view);
    }

    @Test
    public void addsProductsAndRefusesAnIdAlreadyInTheMenu() {
        controller.cmdAddProduct(1, "bruschetta", ProductType.APPETIZER, "pane, pomodoro", 3.5);
        assertEquals("bruschetta", view.rows.get(1));
        assertEquals("pane, pomodoro", menu.getProductById(1).get().getDescription());
        // Same id 1 with other data. The test expects the menu and the view to keep the
        // bruschetta, with one error and one form display counted over both calls.
        controller.cmdAddProduct(1, "carbonara", ProductType.FIRST, "uova", 8);
        assertEquals(1, view.errors.size());
        assertEquals(1, view.formShown);
        assertEquals("bruschetta", menu.getProductById(1).get().getName());
        assertEquals(1, view.rows.size());
    }

    @Test
    public void removesAProduct() {
        controller.cmdAddProduct(1, "bruschetta", ProductType.APPETIZER, "pane, pomodoro", 3.5);
        controller.cmdAddProduct(2, "carbonara", ProductType.FIRST, "uova", 8);
        // Afterwards the view must show carbonara under id 2, and nothing else.
        controller.cmdRemoveProduct(1);
        assertFalse(menu.getProductById(1).isPresent());
        assertEquals(1, view.rows.size());
        assertEquals("carbonara", view.rows.get(2));
    }

    @Test
    public void savesTheMenuThatTheNextStartLoads() {
        controller.cmdAddProduct(4, "acqua", ProductType.DRINK, "naturale 1L", 1.5);
        // cmdSave reports one info message and writes files/Menu.dat, which the assertions below
        // read back.
        controller.cmdSave();
        assertEquals(1, view.infos.size());
        // A fresh OrdersController's checkFiles is expected to be true once the menu file exists.
        assertTrue(new OrdersController(new OrdersModel(menu, new OrdersManager())).checkFiles());
        // A new Menu on that path acts as the next start and must find the drink saved above.
        final IMenu loaded = new Menu("files/Menu.dat");
        assertEquals("acqua", loaded.getProductsByCategory(ProductType.DRINK).iterator().next().getName());
    }
}
