/*
 * Runs an in-match item shop: right-clicking an iron golem whose colour-stripped custom name
 * matches the configured shop name calls abrirInventarioPrincipal, and four click handlers then
 * serve the main, sword, armor and monster menus. Every InventoryClickEvent reaches all four
 * handlers, and each one acts only when the colour-stripped inventory title equals its own
 * configured title. Each handler cancels the click, reacts only to clicks in the top inventory,
 * and maps the clicked slot to a purchase helper. The helpers read prices and stats from the
 * plugin config and check the upgrade bound before indexing a list. They check coins before
 * calling quitarCoins, then change the Jugador, Equipo or monster state and send messages built
 * from the messages file.
 */
package rvp.ajneb97.otros;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.eventos.CooldownManager;
import rvp.ajneb97.juego.Arma;
import rvp.ajneb97.juego.Armadura;
import rvp.ajneb97.juego.Boost;
import rvp.ajneb97.juego.Equipo;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.juego.Pocion;

/**
 * Keeps no state besides the plugin. Config and message values are read again on every event
 * rather than cached.
 */
public class VendedorItemsListener implements Listener{

    /**
     * Set once in the constructor. Every handler uses it for config, messages and the
     * getPartidaJugador lookup that ties a player name to a match.
     */
    private RabbitsVSPenguins plugin;
    public VendedorItemsListener(RabbitsVSPenguins plugin){
        this.plugin = plugin;
    }

    /**
     * Only iron golems that carry a custom name are checked. Colour codes are stripped on both
     * sides, so a configured "&6Shop" matches a golem named in gold "Shop" or in plain "Shop".
     */
    @EventHandler
    public void clickearVendedor(PlayerInteractEntityEvent event){
        Player player = event.getPlayer();
        Entity ent = event.getRightClicked();
        if(ent != null){
            if(ent.getType().equals(EntityType.IRON_GOLEM)){
                if(ent.getCustomName() != null){
                    String nombreAparicion = ChatColor.translateAlternateColorCodes('&',plugin.getMessages().getString("Messages.itemShopName"));
                    if(ChatColor.stripColor(ent.getCustomName()).equals(ChatColor.stripColor(nombreAparicion))){
                        VendedorItemsManager.abrirInventarioPrincipal(player,plugin);
                    }
                }
            }
        }

    }

    /**
     * Handles the armor menu. The title test below is what keeps this handler from acting on
     * clicks meant for the other three menus.
     */
    @EventHandler
    public void clickearInventarioArmor(InventoryClickEvent event){
        String nombreInventario = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',plugin.getMessages().getString("Messages.itemShopArmorInventoryName")));
        if(ChatColor.stripColor(event.getInventory().getName()).equals(nombreInventario)){
            // A click on an empty slot is cancelled and ignored, so nothing can be dropped into
            // the menu.
            if(event.getCurrentItem() == null){
                event.setCancelled(true);
                return;
            }
            if(event.getSlotType() == null){
                event.setCancelled(true);
                return;
            }

            Player player = (Player) event.getWhoClicked();
            // The cancel comes before the top-inventory test, so clicks in the player's own
            // inventory are also blocked while the menu is open.
            event.setCancelled(true);
            // getSlot is relative to the clicked inventory, so without this test slot 0 of the
            // player's own inventory would also trigger Back.
            if(player.getOpenInventory().getTopInventory().equals(event.getClickedInventory())){
                int slot = event.getSlot();
                if(slot == 0){
                    //Back
                    VendedorItemsManager.abrirInventarioPrincipal(player,plugin);
                }
                // Slot 0 and slot 4 are the only active positions; every other slot does nothing
                // beyond the cancel.
                if(slot == 4){
                    //Upgrade
                    Partida partida = plugin.getPartidaJugador(player.getName());
                    // A player outside a match gets no upgrade and no message.
                    if(partida != null) {
                        Jugador jugador = partida.getJugador(player.getName());
                        subirNivelArmor(jugador);
                    }
                }

            }
        }
    }

    /**
     * Same flow as the armor handler, but for the sword menu title, and slot 4 calls
     * subirNivelSword.
     */
    @EventHandler
    public void clickearInventarioSword(InventoryClickEvent event){
        String nombreInventario = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',plugin.getMessages().getString("Messages.itemShopSwordInventoryName")));
        if(ChatColor.stripColor(event.getInventory().getName()).equals(nombreInventario)){
            if(event.getCurrentItem() == null){
                event.setCancelled(true);
                return;
            }
            if(event.getSlotType() == null){
                event.setCancelled(true);
                return;
            }

            Player player = (Player) event.getWhoClicked();
            event.setCancelled(true);
            if(player.getOpenInventory().getTopInventory().equals(event.getClickedInventory())){
                int slot = event.getSlot();
                if(slot == 0){
                    //Back
                    VendedorItemsManager.abrirInventarioPrincipal(player,plugin);
                }
                if(slot == 4){
                    //Upgrade
                    Partida partida = plugin.getPartidaJugador(player.getName());
                    if(partida != null) {
                        Jugador jugador = partida.getJugador(player.getName());
                        subirNivelSword(jugador);
                    }
                }

            }
        }
    }

    /**
     * Same flow for the monster menu. The monster is a per-team object, so the upgrade needs the
     * Partida as well as the Player.
     */
    @EventHandler
    public void clickearInventarioMonster(InventoryClickEvent event){
        String nombreInventario = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',plugin.getMessages().getString("Messages.itemShopMonsterInventoryName")));
        if(ChatColor.stripColor(event.getInventory().getName()).equals(nombreInventario)){
            if(event.getCurrentItem() == null){
                event.setCancelled(true);
                return;
            }
            if(event.getSlotType() == null){
                event.setCancelled(true);
                return;
            }

            Player player = (Player) event.getWhoClicked();
            event.setCancelled(true);
            if(player.getOpenInventory().getTopInventory().equals(event.getClickedInventory())){
                int slot = event.getSlot();
                if(slot == 0){
                    //Back
                    VendedorItemsManager.abrirInventarioPrincipal(player,plugin);
                }
                if(slot == 4){
                    //Upgrade
                    Partida partida = plugin.getPartidaJugador(player.getName());
                    if(partida != null) {
                        subirNivelMonster(player,partida);
                    }
                }

            }
        }
    }

    /**
     * Sells a potion entry from ItemShop.<id>. A free slot is checked first, so a full inventory
     * gets inventoryFull even when coins are short. price and heal are parsed with
     * Integer.valueOf, so a missing or non-numeric value throws NumberFormatException before
     * anything changes.
     */
    private void darPocion(Jugador jugador,String id){
        FileConfiguration config = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));

        String type = config.getString("ItemShop."+id+".type");
        if(jugador.tieneSlotDisponible()) {
            int dinero = jugador.getCoins();
            int precio = Integer.valueOf(config.getString("ItemShop." + id + ".price"));
            if (dinero >= precio) {
                //Puede comprar
                jugador.quitarCoins(precio);

                int heal = Integer.valueOf(config.getString("ItemShop." + id + ".heal"));
                // The slot index is read before setItemDisponible runs, and the built item is then
                // placed into that same index.
                int slot = jugador.getSlotDisponible();
                jugador.setItemDisponible(new Pocion(heal,type));
                ItemStack item = Utilidades.crearItem(config,"ItemShop." + id);
                jugador.getJugador().getInventory().setItem(slot,item);
                // %item% takes the display name of the item just built from the ItemShop entry,
                // not the id.
                jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
                        messages.getString("Messages.itemBought")
                                .replace("%item%",item.getItemMeta().getDisplayName())));
            } else {
                //No tiene suficiente dinero
                jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noEnoughCoins")));
            }
        }else{
            //No tiene espacio disponible
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.inventoryFull")));
        }
    }

    /**
     * Raises the buyer's team monster by one level. The entry at index levelActual of
     * monster_properties describes the next level: field 1 is its health and field 2 its price.
     * For example, at level 1 with entries "a;100;0", "b;200;50" and "c;300;120", index 1 gives
     * price 50 and health 200.
     */
    private void subirNivelMonster(Player player,Partida partida){
        Jugador jugador = partida.getJugador(player.getName());
        int coins = jugador.getCoins();
        Equipo equipo = partida.getEquipoJugador(player.getName());

        FileConfiguration config = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));

        int levelActual = equipo.getMonstruo().getLevel();
        List<String> monsterProperties = config.getStringList("Config.monster_properties");

        // With 3 entries, level 3 has no next entry. This test also keeps get() below from going
        // out of bounds.
        if(levelActual >= monsterProperties.size()){
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.monsterIsMaxLevel")));
            return;
        }

        String[] lineaMonster = monsterProperties.get(levelActual).split(";");
        //Precio,vida
        int precio = Integer.valueOf(lineaMonster[2]);
        int health = Integer.valueOf(lineaMonster[1]);

        if(coins >= precio){
            // Coins are taken and the level raised before setVida, so the health set is the value
            // listed for the level just bought.
            jugador.quitarCoins(precio);
            equipo.getMonstruo().subirLevel();
            equipo.getMonstruo().setVida(health);

            // The menu is reopened before the messages, so it shows the new level and price
            // straight away.
            VendedorItemsManager.abrirInventarioMonster(player,partida,plugin);
            // The buyer is in this list too and gets the same team message.
            for(Jugador jugadorEquipo : equipo.getJugadores()){
                jugadorEquipo.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.monsterUpgraded")
                    .replace("%level%",equipo.getMonstruo().getLevel()+"")
                    .replace("%player%",player.getName())));
            }

            // The opposing team is picked by type string: a RABBITS team takes getTeam1, and every
            // other type takes getTeam2.
            Equipo otroEquipo = null;
            if(equipo.getTipo().equals("RABBITS")){
                otroEquipo = partida.getTeam1();
            }else{
                otroEquipo = partida.getTeam2();
            }
            for(Jugador jugadorRival : otroEquipo.getJugadores()){
                // %team% receives the raw type string, RABBITS or otherwise, with no message
                // lookup.
                jugadorRival.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.monsterUpgradedOponentTeam")
                        .replace("%level%",equipo.getMonstruo().getLevel()+"")
                        .replace("%team%",equipo.getTipo())));
            }
        }else{
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noEnoughCoins")));
            return;
        }
    }

    /**
     * Raises the main sword one level. Each upgrades entry is "price;min-max;material", so
     * "150;4-7;IRON_SWORD" gives price 150, attack 4 to 7 and material IRON_SWORD. Parsing happens
     * before the coin check, so a malformed entry fails even for a player who cannot afford it.
     */
    private void subirNivelSword(Jugador jugador){
        int coins = jugador.getCoins();
        Arma arma = jugador.getArma();

        FileConfiguration config = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));

        int levelActual = arma.getLevel();
        List<String> swordUpgrades = config.getStringList("Config.main_sword_item.upgrades");

        if(levelActual >= swordUpgrades.size()){
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.swordIsMaxLevel")));
            return;
        }

        String[] lineaSword = swordUpgrades.get(levelActual).split(";");
        //Precio,min-max,material
        int precio = Integer.valueOf(lineaSword[0]);
        String[] split = lineaSword[1].split("-");
        int min = Integer.valueOf(split[0]);
        int max = Integer.valueOf(split[1]);

        if(coins >= precio){
            jugador.quitarCoins(precio);
            // The Arma object keeps the new level and attack range; the item below only displays
            // them.
            arma.aumentarLevel();
            arma.setAtaqueMin(min);
            arma.setAtaqueMax(max);
            // The material is looked up by its exact enum name from the upgrade entry.
            Material material = Material.getMaterial(lineaSword[2]);

            ItemStack item = Utilidades.crearItem(config,"Config.main_sword_item");
            item.setType(material);
            ItemMeta meta = item.getItemMeta();
            List<String> lore = meta.getLore();

            // The level text is built from the new level and the total number of upgrade entries,
            // and it fills %level% in each lore line.
            String level = ChatColor.translateAlternateColorCodes('&',Utilidades.getFormatoLevel(arma.getLevel(),config.getStringList("Config.main_sword_item.upgrades").size()));
            for(int k=0;k<lore.size();k++){
                //%min% %max%
                lore.set(k,ChatColor.translateAlternateColorCodes('&',lore.get(k)
                        .replace("%min%",split[0])
                        .replace("%max%",split[1])
                        .replace("%level%",level)));
            }
            meta.setLore(lore);

            item.setItemMeta(meta);
            // The sword always goes into inventory index 0 and replaces whatever was there.
            jugador.getJugador().getInventory().setItem(0,item);

            VendedorItemsManager.abrirInventarioArma(jugador,plugin);
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.swordUpgraded")
                    .replace("%level%",arma.getLevel()+"")));
        }else{
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noEnoughCoins")));
            return;
        }
    }

    /**
     * Raises the armor one level. Each upgrades entry is "price;material", but only the text
     * before the first underscore of the material is used. "200;DIAMOND_ARMOR" and "200;DIAMOND"
     * both give the prefix DIAMOND and the pieces DIAMOND_HELMET, DIAMOND_CHESTPLATE,
     * DIAMOND_LEGGINGS and DIAMOND_BOOTS.
     */
    private void subirNivelArmor(Jugador jugador){
        int coins = jugador.getCoins();
        Armadura armadura = jugador.getArmadura();

        FileConfiguration config = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));

        int levelActual = armadura.getLevel();
        List<String> armorUpgrades = config.getStringList("Config.armor_item.upgrades");

        if(levelActual >= armorUpgrades.size()){
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.armorIsMaxLevel")));
            return;
        }

        String[] lineaArmor = armorUpgrades.get(levelActual).split(";");
        //Precio,material
        int precio = Integer.valueOf(lineaArmor[0]);
        String materialName = lineaArmor[1];

        if(coins >= precio){
            jugador.quitarCoins(precio);
            // Unlike the sword, the armor object only tracks its level here; the material is
            // applied through the four items below.
            armadura.aumentarLevel();

            // The lore is read fresh from config, with %level% filled from the new level and the
            // entry count, and the same list goes on all four pieces.
            List<String> lore = config.getStringList("Config.armor_item.lore");
            String level = ChatColor.translateAlternateColorCodes('&',Utilidades.getFormatoLevel(armadura.getLevel(),config.getStringList("Config.armor_item.upgrades").size()));
            for(int k=0;k<lore.size();k++){
                lore.set(k,ChatColor.translateAlternateColorCodes('&',lore.get(k).replace("%level%",level)));
            }

            String separado = materialName.split("_")[0];
            // Bukkit names gold armor GOLD_ before 1.13 and GOLDEN_ from 1.13 on. The prefix is
            // renamed whenever the server version string lacks "1.13".
            if(separado.equals("GOLDEN") && !Bukkit.getVersion().contains("1.13")){
                separado = "GOLD";
            }
            ItemStack casco = Utilidades.crearItem(separado+"_HELMET",config.getString("Config.armor_item.name"),lore);
            // Each piece is written straight to the equipment slot and replaces the armor worn
            // there.
            jugador.getJugador().getEquipment().setHelmet(casco);
            ItemStack peto = Utilidades.crearItem(separado+"_CHESTPLATE",config.getString("Config.armor_item.name"),lore);
            jugador.getJugador().getEquipment().setChestplate(peto);
            ItemStack pantalones = Utilidades.crearItem(separado+"_LEGGINGS",config.getString("Config.armor_item.name"),lore);
            jugador.getJugador().getEquipment().setLeggings(pantalones);
            ItemStack botas = Utilidades.crearItem(separado+"_BOOTS",config.getString("Config.armor_item.name"),lore);
            jugador.getJugador().getEquipment().setBoots(botas);

            VendedorItemsManager.abrirInventarioArmadura(jugador,plugin);
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.armorUpgraded")
                    .replace("%level%",armadura.getLevel()+"")));
        }else{
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noEnoughCoins")));
            return;
        }
    }

    /**
     * Serves the main menu by scanning every ItemShop entry for one whose slot equals the clicked
     * slot. Menu-opening types and the other exits return at once. Boost, potion and health
     * purchases do not return, so the scan goes on and any later entry sharing that slot is
     * processed too.
     */
    @EventHandler
    public void clickearInventarioPrincipal(InventoryClickEvent event){
        FileConfiguration messages = plugin.getMessages();
        String nombreInventario = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.itemShopMainInventoryName")));
        if(ChatColor.stripColor(event.getInventory().getName()).equals(nombreInventario)){
            if(event.getCurrentItem() == null){
                event.setCancelled(true);
                return;
            }
            if(event.getSlotType() == null){
                event.setCancelled(true);
                return;
            }

            Player player = (Player) event.getWhoClicked();
            event.setCancelled(true);
            if(player.getOpenInventory().getTopInventory().equals(event.getClickedInventory())){
                FileConfiguration config = plugin.getConfig();
                int slot = event.getSlot();
                String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));

                // Keys are read without nesting, so each top-level child of ItemShop is one shop
                // entry id.
                Set<String> items = config.getConfigurationSection("ItemShop").getKeys(false);
                for(String id : items){
                    // Each visited entry must have a numeric slot, or Integer.valueOf throws and
                    // ends the handler before later entries are checked.
                    int itemSlot = Integer.valueOf(config.getString("ItemShop."+id+".slot"));
                    if(slot == itemSlot){
                        //item clickeado
                        String type = config.getString("ItemShop."+id+".type");
                        Partida partida = plugin.getPartidaJugador(player.getName());
                        // Deleting the shop works only outside a match and only for operators or
                        // holders of rvp.admin; anyone else moves on to the next entry.
                        if(type.equals("delete_shop") && partida == null){
                            //Eliminar vendedor
                            if(player.isOp() || player.hasPermission("rvp.admin")){
                                // closeInventory and the return that follows end the scan, so no
                                // other entry on that slot runs after a deletion.
                                VendedorItemsManager.eliminar(player.getLocation(),messages);
                                player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
                                        messages.getString("Messages.itemShopDeleted")));
                                player.closeInventory();
                                return;
                            }
                            continue;
                        }
                        // A delete_shop entry clicked during a match reaches this branch, matches
                        // none of the types below, and does nothing.
                        if(partida != null) {
                            Jugador jugador = partida.getJugador(player.getName());
                            // A dead player's click is ignored without a message.
                            if(jugador.estaMuerto()){
                                return;
                            }
                            // The three menu types only open a sub-menu; the actual purchase
                            // happens in that menu's own handler.
                            if (type.equals("sword_upgrade")) {
                                //abrir inventario main sword
                                VendedorItemsManager.abrirInventarioArma(partida.getJugador(player.getName()), plugin);
                                return;
                            }
                            if (type.equals("monster_upgrade")) {
                                //Upgrades de Monster
                                VendedorItemsManager.abrirInventarioMonster(player, partida, plugin);
                                return;
                            }
                            if (type.equals("armor_upgrade")) {
                                VendedorItemsManager.abrirInventarioArmadura(partida.getJugador(player.getName()), plugin);
                                return;
                            }
                            // Boost and potion purchases do their own coin checks and messages
                            // inside the helpers.
                            if (type.equals("boost")) {
                                darBoost(jugador, partida, id);
                            }
                            if (type.equals("individual_potion") || type.equals("team_potion")) {
                                darPocion(partida.getJugador(player.getName()), id);
                            }
                            // The price field is a ";"-separated list indexed by the current
                            // upgrade count plus one, so index 0 is never charged. With
                            // "0;100;200;300" and a count of 0, the next price is 100. After three
                            // purchases the count is 3, index 4 is not below the length 4, and
                            // healthIsMaxLevel is sent.
                            if (type.equals("health_upgrade")) {
                                String precios = config.getString("ItemShop." + id + ".price");
                                String[] split = precios.split(";");

                                int nextPrice = partida.getJugador(player.getName()).getHealthUpgrade() + 1;
                                if (split.length > nextPrice) {
                                    int precio = Integer.valueOf(split[nextPrice]);
                                    if (jugador.getCoins() >= precio) {
                                        // The counter is raised before the coins are taken and
                                        // before usarHealthUpgrade receives the entry's health
                                        // value, parsed as a Double.
                                        jugador.setHealthUpgrade(jugador.getHealthUpgrade() + 1);
                                        jugador.quitarCoins(precio);
                                        ItemManager.usarHealthUpgrade(partida, player,
                                                Double.valueOf(config.getString("ItemShop." + id + ".health")),plugin);
                                        // The main menu is reopened after the purchase, which
                                        // refreshes it for the new upgrade count.
                                        VendedorItemsManager.abrirInventarioPrincipal(player, plugin);
                                    }else{
                                        //No tiene suficientes coins
                                        jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noEnoughCoins")));
                                    }
                                }else{
                                    //Ya tiene el upgrade al máximo
                                    jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.healthIsMaxLevel")));
                                }
                            }
                        }else{
                            //No está en una partida, no se puede usar el vendedor
                            player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.itemShopUseError")));
                            // This runs for the first matching entry that is not a delete_shop
                            // entry, so a player outside a match gets one itemShopUseError and the
                            // scan stops.
                            return;
                        }
                    }
                }

            }
        }
    }

    /**
     * Buys a team boost, and a team can hold only one at a time while getBoost is non-null. effect
     * is "EFFECT;amplifier;duration;team". "SPEED;1;30;x" gives amplifier 1 and 30 seconds, which
     * becomes 600 ticks at 20 ticks per second. Field 3 goes into the Boost unchanged.
     */
    private void darBoost(Jugador jugador,Partida partida,String id){
        FileConfiguration messages = plugin.getMessages();
        FileConfiguration config = plugin.getConfig();
        String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));

        int dinero = jugador.getCoins();
        int precio = Integer.valueOf(config.getString("ItemShop." + id + ".price"));
        Equipo equipo = partida.getEquipoJugador(jugador.getJugador().getName());


        if(equipo.getBoost() == null) {
            if(dinero >= precio){
                jugador.quitarCoins(precio);

                String effect = config.getString("ItemShop." + id + ".effect");
                String[] splitEffect = effect.split(";");
                //Effect,level,duration,team
                int duration = Integer.valueOf(splitEffect[2]);
                int amplifier = Integer.valueOf(splitEffect[1]);
                String team = splitEffect[3];
                // The boost is stored on the team before the effect is applied, so a second
                // purchase from a teammate now meets errorBoostActive.
                equipo.setBoost(new Boost(duration,team));

                //Dar el efecto a todos los zombies del equipo
                World world = partida.getTeam1().getSpawn().getWorld();
                ArrayList<Entity> entidades = new ArrayList<>();
                for(Entity ent : world.getEntities()){
                    if(ent != null) {
                        if (ent.getType().equals(EntityType.ZOMBIE)) {
                            // The first metadata value under "Spawneado" holds the team tag. A
                            // PENGUINS buyer gets the zombies tagged team1 and any other type gets
                            // those tagged team2.
                            if (ent.hasMetadata("Spawneado")) {
                                String equipoMetadato = ent.getMetadata("Spawneado").get(0).asString();
                                if ((equipoMetadato.equals("team1") && equipo.getTipo().equals("PENGUINS"))
                                        || (equipoMetadato.equals("team2") && equipo.getTipo().equals("RABBITS"))) {
                                    entidades.add(ent);
                                    LivingEntity livZombie = (LivingEntity) ent;
                                    // The effect is applied with ambient and particles both off,
                                    // for duration times 20 ticks.
                                    livZombie.addPotionEffect(new PotionEffect(PotionEffectType.getByName(splitEffect[0]), duration * 20, amplifier, false, false));
                                }
                            }
                        }
                    }
                }

                // The buyer is also on this list and receives boostBought.
                for(Jugador jugadorEquipo : equipo.getJugadores()){
                    jugadorEquipo.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
                            messages.getString("Messages.boostBought")
                                    .replace("%name%",config.getString("ItemShop." + id + ".name"))
                                    .replace("%player%",jugador.getJugador().getName())));
                }

                // The opposing team is chosen the same way as in subirNivelMonster, by comparing
                // the type with RABBITS.
                Equipo otroEquipo = null;
                if(equipo.getTipo().equals("RABBITS")){
                    otroEquipo = partida.getTeam1();
                }else{
                    otroEquipo = partida.getTeam2();
                }
                for(Jugador jugadorRival : otroEquipo.getJugadores()){
                    jugadorRival.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
                            messages.getString("Messages.boostBoughtOponentTeam")
                                    .replace("%name%",config.getString("ItemShop." + id + ".name"))
                                    .replace("%player%",jugador.getJugador().getName())));
                }

                //Hacer cooldown del boost
                CooldownManager cooldownManager = new CooldownManager(plugin);
                // A new CooldownManager is created for each purchase and given the team, the
                // zombies that received the effect and the duration in seconds.
                cooldownManager.cooldownEfectoBoost(equipo,entidades,duration);
            }else{
                //No tiene suficientes coins
                jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noEnoughCoins")));
            }
        }else{
            //Ya tiene un boost aplicado
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorBoostActive")));
        }
    }

}
