/*
 * Drives OrdersController over an OrdersModel built from a two-dish menu and an empty
 * OrdersManager, with a view that records what it is told. The tests pick an order with
 * cmdSetCurrentOrder, send add, quantity and reset commands, and then check both the view's rows
 * and total and the stored order. Reservations come from the shared ReservationManager singleton,
 * set up through TestSupport. The last test saves and reloads the orders and checks that a
 * reloaded line still merges with new adds of the same dish.
 */
package ordini.gui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import main.TestSupport;

import ordini.enumerations.ProductType;
import ordini.exceptions.ProductAlreadyPresentException;
import ordini.interfaces.IMenu;
import ordini.interfaces.IOrdersController;
import ordini.interfaces.IOrdersManager;
import ordini.interfaces.IOrdersView;
import ordini.interfaces.IProduct;
import ordini.model.Meal;
import ordini.model.Menu;
import ordini.model.OrdersManager;
import ordini.model.OrdersModel;

import org.junit.Before;
import org.junit.Test;

import prenotazioni.giorni.DayImpl;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;

/**
 * The orders' jobs through OrdersController, as Application joins it to the menu and the orders.
 */
public class OrdersControllerTest {

    private final OrderView view = new OrderView();
    private OrdersModel model;
    private OrdersController controller;

    /**
     * Keeps the order table (id to quantity), the total, the reservations and the errors.
     */
    private static class OrderView implements IOrdersView {
        /**
         * Maps product id to the quantity last shown, so merged adds appear as one entry with the
         * summed quantity.
         */
        private final Map<Integer, Double> rows = new LinkedHashMap<>();
        private final Map<Integer, String> reservations = new LinkedHashMap<>();
        private final List<String> errors = new ArrayList<>();
        private final List<String> infos = new ArrayList<>();
        /**
         * Set by setTotalLabel and zeroed by clearData, so the table and its total are emptied
         * together.
         */
        private double total;

        @Override
        public void addData(final int id, final String name, final double quantity, final double price) {
            rows.put(id, quantity);
        }

        @Override
        public void setTotalLabel(final double tot) {
            total = tot;
        }

        @Override
        public void clearData() {
            rows.clear();
            total = 0;
        }

        @Override
        public void addReservation(final String name, final int id) {
            reservations.put(id, name);
        }

        @Override
        public void clearReservations() {
            reservations.clear();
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
        public void refreshMenuTables() {
        }

        @Override
        public void attachViewObserver(final IOrdersController c) {
        }

        @Override
        public void open() {
        }
    }

    @Before
    public void setUp() throws ProductAlreadyPresentException {
        TestSupport.start();
        final IMenu menu = new Menu("files/none.dat");
        menu.addProduct(new Meal(1, 3.5, "bruschetta", ProductType.APPETIZER, "pane, pomodoro"));
        menu.addProduct(new Meal(2, 8, "carbonara", ProductType.FIRST, "pasta, uova"));
        model = new OrdersModel(menu, new OrdersManager());
        controller = new OrdersController(model);
        controller.attachView(view);
    }

    @Test
    public void theReservationsOrderTakesProductsAndQuantities() {
        // A Wednesday one week after the next one, open 12:00-23:00 with ten seats, so the booking
        // for two at 20:00 is accepted.
        final DayImpl day = TestSupport.open(TestSupport.next(DayOfWeek.WEDNESDAY, 1), 10, new Time(12, 0),
                new Time(23, 0));
        ReservationManager.getSingleton().add("Tavolo", 2, day, new Time(20, 0));
        final int id = ReservationManager.getSingleton().getId("Tavolo", 2, day, new Time(20, 0));
        // Fills the view's reservation list, keyed by the id fetched above.
        controller.cmdSetReservations(view);
        assertEquals("Tavolo", view.reservations.get(id));

        // No current order has been chosen yet, so this add must fail with an error.
        controller.cmdAddProductToOrder(1, 2);
        assertEquals(1, view.errors.size());
        controller.cmdSetCurrentOrder(id);
        controller.cmdAddProductToOrder(1, 2);
        // Two and then one of id 1 merge into one line of 3. With one carbonara added, the total
        // is 3 * 3.5 + 8 = 18.5.
        controller.cmdAddProductToOrder(1, 1);
        controller.cmdAddProductToOrder(2, 1);
        assertEquals(3.0, view.rows.get(1), 0);
        assertEquals(18.5, view.total, 1e-9);
        // The quantity is overwritten, giving 5 rather than 3 + 5.
        controller.cmdSetProductQuantity(1, 5);
        assertEquals(5.0, view.rows.get(1), 0);
        // "Elimina prodotto" sets the quantity to 0.
        controller.cmdSetProductQuantity(1, 0);
        // Quantity 0 drops the bruschetta line, leaving only the carbonara at 8.0.
        assertEquals(1, view.rows.size());
        assertEquals(8.0, view.total, 1e-9);
        // Id 99 is not in the menu. This gives a second error, and the order keeps its single
        // product.
        controller.cmdAddProductToOrder(99, 1);
        assertEquals(2, view.errors.size());
        assertEquals(1, model.getOrdersMgr().getOrderById(id).getProducts().size());
    }

    @Test
    public void resetEmptiesTheOrder() {
        // Order 7 has no reservation behind it. The controller still takes it as the current
        // order, and the manager holds it afterwards.
        controller.cmdSetCurrentOrder(7);
        controller.cmdAddProductToOrder(2, 3);
        // The reset must empty both the view's table and the stored order.
        controller.cmdResetOrder();
        assertTrue(view.rows.isEmpty());
        assertTrue(model.getOrdersMgr().getOrderById(7).getProducts().isEmpty());
    }

    @Test
    public void searchFindsAWordOfTheNameOrOfTheIngredients() {
        // pomodoro is found among the bruschetta's ingredients, carbo as part of the carbonara's
        // name, and pesce in neither.
        assertEquals("[bruschetta]", names(controller.cmdSearch("pomodoro")));
        assertEquals("[carbonara]", names(controller.cmdSearch("carbo")));
        assertEquals("[]", names(controller.cmdSearch("pesce")));
    }

    /**
     * Turns a result into the list string of its names. Each search here finds at most one
     * product, so the set's order cannot change the string.
     */
    private static String names(final Set<IProduct> products) {
        return products.stream().map(IProduct::getName).collect(Collectors.toList()).toString();
    }

    @Test
    public void savedOrdersAreLoadedAndTakeMoreOfTheSameProductOnTheSameLine() {
        controller.cmdSetCurrentOrder(7);
        controller.cmdAddProductToOrder(1, 2);
        controller.cmdSaveState();
        final IOrdersManager before = model.getOrdersMgr();
        controller.cmdLoadState();
        // Saving and loading each report one info message, hence two.
        assertEquals(2, view.infos.size());
        // Loading installs a new orders manager, so order 7 has to be chosen again before its
        // table is refilled.
        assertNotSame(before, model.getOrdersMgr());
        controller.cmdSetCurrentOrder(7);
        assertEquals(2.0, view.rows.get(1), 0);
        // The reloaded line holds other Meal objects than the menu, but Meal equality by id still
        // merges this add into it: 2 + 1 = 3.
        controller.cmdAddProductToOrder(1, 1);
        assertEquals(1, view.rows.size());
        assertEquals(3.0, view.rows.get(1), 0);
    }
}
