// Stand-in for the Paper server (stubs/): loads the plug-in from plugin.yml as Paper does and
// drives it from console lines, with one world and one player, Steve.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    public final World world = new World();
    public final JavaPlugin plugin;
    public final Player steve;
    private final CommandSender console = message -> System.out.println(plain(message));

    /** Reads plugin.yml, creates its main class, binds its commands, enables it, then lets Steve in. */
    @SuppressWarnings("unchecked")
    public StandInServer() throws ReflectiveOperationException {
        Bukkit.reset();
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init((String) description.get("name"), ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
        steve = new Player(new Location(world, 0.5, 64, 0.5, 0, 0), "Steve");
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        StandInServer server = new StandInServer();
        System.out.println("Stand-in server ready; Steve is online.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    /** Runs one console line; the README lists the verbs. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PlayerInventory inventory = steve.getInventory();
        switch (words[0]) {
            case "" -> { }
            case "use" -> {
                PlayerInteractEvent click = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR,
                    inventory.getItemInMainHand(), EquipmentSlot.HAND);
                click.setCancelled(true); // the server fires clicks at the air already cancelled
                Bukkit.getPluginManager().callEvent(click);
            }
            case "throw" -> throwTrident(args);
            case "sneak" -> {
                steve.setSneaking(!steve.isSneaking());
                System.out.println(steve.isSneaking() ? "Steve sneaks." : "Steve stands up.");
            }
            case "hit" -> entity(args[0]).damage(Double.parseDouble(args[1]), steve);
            case "join" -> new Player(steve.getLocation(), args[0]);
            case "mob" -> world.spawn(steve.getLocation(), Zombie.class).customName(Component.text(args[0]));
            case "block" -> world.setSolid(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
            case "transform" -> {
                EntityTransformEvent transform = new EntityTransformEvent(entity(args[0]));
                Bukkit.getPluginManager().callEvent(transform);
                System.out.println(args[0] + (transform.isCancelled() ? " did not transform." : " transformed."));
            }
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(args[0]));
            case "held" -> System.out.println("Held: " + describe(inventory.getItemInMainHand())
                + " | trident cooldown " + steve.getCooldown(Material.TRIDENT) + " ticks");
            case "entities" -> world.getEntities().forEach(entity -> System.out.println(entity.getName()
                + (entity instanceof LivingEntity living ? " health " + living.getHealth() : "")
                + (entity.isCustomNameVisible() ? " (name shown)" : "") + " at " + entity.getLocation()));
            case "recipes" -> Bukkit.recipeIterator().forEachRemaining(recipe -> System.out.println(recipe.getKey()
                + " " + String.join("/", recipe.getShape()) + " " + recipe.getIngredientMap().entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue().getType()).toList()
                + " -> " + describe(recipe.getResult())));
            default -> {
                boolean bySteve = words[0].startsWith("/");
                String label = bySteve ? words[0].substring(1) : words[0];
                PluginCommand command = plugin.getCommand(label);
                if (command == null) {
                    System.out.println("Unknown command: " + words[0]);
                } else {
                    command.execute(bySteve ? steve : console, label, args);
                }
            }
        }
    }

    /** The living entity of that name. */
    public LivingEntity entity(String name) {
        return world.getEntities().stream()
            .filter(entity -> entity instanceof LivingEntity && entity.getName().equals(name))
            .map(LivingEntity.class::cast).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No entity named " + name));
    }

    /**
     * Steve throws the held trident: the hand is emptied while a launch is called. Cancelled, the
     * item stays in hand; else the trident hits the named target for 8 and returns with its stack.
     */
    private void throwTrident(String[] args) {
        PlayerInventory inventory = steve.getInventory();
        ItemStack held = inventory.getItemInMainHand();
        if (held == null || held.getType() != Material.TRIDENT) {
            System.out.println("Steve holds no trident.");
            return;
        }
        inventory.setItemInMainHand(null);
        Trident trident = new Trident(steve.getEyeLocation(), steve, held);
        ProjectileLaunchEvent launch = new ProjectileLaunchEvent(trident);
        Bukkit.getPluginManager().callEvent(launch);
        boolean thrown = !launch.isCancelled();
        if (thrown && args.length > 0) {
            // A flat 8, whatever the trident's enchantments; in the game, Impaling adds damage
            // against aquatic mobs.
            entity(args[0]).damage(8, trident);
        }
        trident.remove();
        // The trident always comes back to the hand here, even without Loyalty; in the game, a
        // thrown trident without Loyalty stays where it lands until picked up.
        inventory.setItemInMainHand(thrown ? trident.getItemStack() : held);
        System.out.println(thrown ? "The trident returns to Steve's hand." : "The throw was cancelled.");
    }

    private static String describe(ItemStack item) {
        if (item == null) {
            return "nothing";
        }
        ItemMeta meta = item.getItemMeta();
        StringBuilder text = new StringBuilder(item.getType().toString());
        if (meta.displayName() != null) {
            text.append(" \"").append(plain(meta.displayName())).append('"');
        }
        if (meta.lore() != null) {
            meta.lore().forEach(line -> text.append(" | ").append(plain(line)));
        }
        meta.getEnchants().forEach((enchant, level) -> text.append(" | ").append(enchant).append(' ').append(level));
        if (meta.hasCustomModelData()) {
            text.append(" | model data ").append(meta.getCustomModelData());
        }
        return text.toString();
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
