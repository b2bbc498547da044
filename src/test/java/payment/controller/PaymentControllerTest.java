/*
 * Runs each payment method through PaymentController on one bill, tied by id to a booking for
 * three made in the shared ReservationManager. setUp builds the menu and a separate order whose
 * Meal objects merely share the menu's ids. choose repeats the view's setup calls, and then each
 * test pays until checkTotal turns true. Most tests finish by checking that
 * removeOrderAndReservation drops both the order and the booking.
 */
package payment.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;

import main.TestSupport;

import ordini.enumerations.ProductType;
import ordini.exceptions.ProductAlreadyPresentException;
import ordini.interfaces.IMenu;
import ordini.interfaces.IOrder;
import ordini.model.Meal;
import ordini.model.Menu;
import ordini.model.Order;
import ordini.model.OrdersManager;
import ordini.model.OrdersModel;

import org.junit.Before;
import org.junit.Test;

import payment.model.IPaymentModel;
import payment.model.OnePayAll;
import payment.model.PayTheirOwn;
import payment.model.SplitBill;

import prenotazioni.giorni.DayImpl;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;

/**
 * Each payment method through PaymentController, in the order PaymentView calls it, on a bill of
 * a reservation for three: one bruschetta and two carbonara, 19.5.
 */
public class PaymentControllerTest {

    private OrdersModel model;
    private PaymentController controller;
    /**
     * The reservation id, also used as the order id, links the bill to its booking.
     */
    private int id;

    @Before
    public void setUp() throws ProductAlreadyPresentException {
        // A Saturday one week after the next one, with 30 seats from 19:00 to 23:00, so three
        // people at 20:00 are booked.
        final DayImpl day = TestSupport.open(TestSupport.next(DayOfWeek.SATURDAY, 1), 30, new Time(19, 0),
                new Time(23, 0));
        ReservationManager.getSingleton().add("Conto", 3, day, new Time(20, 0));
        id = ReservationManager.getSingleton().getId("Conto", 3, day, new Time(20, 0));
        final IMenu menu = new Menu("files/none.dat");
        menu.addProduct(new Meal(1, 3.5, "bruschetta", ProductType.APPETIZER, "pane, pomodoro"));
        menu.addProduct(new Meal(2, 8, "carbonara", ProductType.FIRST, "pasta, uova"));
        // The order holds other Meal objects than the menu, as after "Carica stato precedente".
        final IOrder order = new Order(id);
        order.addProduct(new Meal(1, 3.5, "bruschetta", ProductType.APPETIZER, "pane, pomodoro"), 1);
        order.addProduct(new Meal(2, 8, "carbonara", ProductType.FIRST, "pasta, uova"), 2);
        final OrdersManager orders = new OrdersManager();
        orders.addOrder(order);
        model = new OrdersModel(menu, orders);
        controller = new PaymentController(model);
    }

    /**
     * Calls in the same order as PaymentView: the method first, then the model, then the order
     * looked up by the reservation id.
     */
    private void choose(final IPaymentModel method) {
        controller.setMethod(method);
        // Hands the controller its own model back, as the view does.
        controller.addOrdersModel(controller.getOrdersModel());
        controller.setOrder(controller.getOrdersModel().getOrdersMgr().getOrderById(id));
    }

    private void assertPaidBillIsGone() {
        // After a full payment, both the order and the booking must be gone.
        controller.removeOrderAndReservation(id);
        assertNull(model.getOrdersMgr().getOrderById(id));
        assertNull(ReservationManager.getSingleton().getReservationFromID(id));
    }

    @Test
    public void onePaysAll() {
        choose(new OnePayAll());
        assertEquals(19.5, controller.getTotal(), 1e-9);
        // Nothing has been paid yet. checkTotal stays false until one pay covers the whole 19.5.
        assertFalse(controller.checkTotal());
        assertEquals(19.5, controller.pay(), 1e-9);
        assertTrue(controller.checkTotal());
        assertPaidBillIsGone();
    }

    @Test
    public void theBillIsSplitPerPerson() {
        choose(new SplitBill());
        // The number of people comes from the booking: 3.
        controller.setPeople(ReservationManager.getSingleton().getReservationFromID(id).getNum());
        // 19.5 / 3 = 6.5
        assertEquals(6.5, controller.prevision(), 1e-9);
        controller.pay();
        controller.pay();
        // Two shares of 6.5 make 13.0 paid, with one person still to pay.
        assertEquals(13.0, controller.getPaid(), 1e-9);
        assertEquals(2, controller.getPeoplePaid());
        assertFalse(controller.checkTotal());
        controller.pay();
        assertEquals(3, controller.getPeoplePaid());
        assertTrue(controller.checkTotal());
        assertPaidBillIsGone();
    }

    @Test
    public void aShareCutToOneDecimalLeavesTheRestToALastPayment() {
        // Carbonara is cut to 1 through the menu's Meal, which matches the order's line by id. The
        // bill becomes 3.5 + 8 = 11.5.
        model.getOrdersMgr().getOrderById(id).setQuantity(model.getMenu().getProductById(2).get(), 1);
        choose(new SplitBill());
        controller.setPeople(3);
        // 11.5 / 3 = 3.833..., cut to 3.8
        assertEquals(3.8, controller.prevision(), 1e-9);
        controller.pay();
        controller.pay();
        controller.pay();
        assertFalse(controller.checkTotal());
        // Three shares of 3.8 make 11.4, so the fourth pay is the remaining 0.1, and only then is
        // the bill covered.
        assertEquals(0.1, controller.pay(), 1e-9);
        assertTrue(controller.checkTotal());
    }

    @Test
    public void eachPaysTheirOwnDishes() {
        choose(new PayTheirOwn());
        // PaymentView finds the dish of a table line in the menu by its name.
        controller.setMeals(model.getMenu().getProductByName("carbonara").get(), 2);
        controller.pay();
        // Two carbonara, 2 * 8 = 16.0, are paid, which leaves one line: the bruschetta.
        assertEquals(16.0, controller.getPaid(), 1e-9);
        assertEquals(1, controller.restantMealInOrder().getProducts().size());
        assertFalse(controller.checkTotal());
        try {
            // Only one bruschetta was ordered, so asking for two must throw. Reaching the next
            // line means nothing was thrown, and the test fails.
            controller.setMeals(model.getMenu().getProductByName("bruschetta").get(), 2);
            throw new AssertionError("more than ordered");
        } catch (final IllegalArgumentException e) {
            // The refused request must leave the 3.5 still owed.
            assertEquals(3.5, controller.getTotal() - controller.getPaid(), 1e-9);
        }
        controller.setMeals(model.getMenu().getProductByName("bruschetta").get(), 1);
        controller.pay();
        // Paying the last dish empties the remaining order and covers the total.
        assertTrue(controller.restantMealInOrder().getProducts().isEmpty());
        assertTrue(controller.checkTotal());
        assertPaidBillIsGone();
    }
}
